/*
 * Shows the user's companies in a RecyclerView with one of two row layouts, chosen from each
 * company's role code. Admin and founder rows get AdminHolder, with invite-staff and
 * create-account actions. Staff rows get NormalHolder, with a quit action. Clicks and main-company
 * radio checks become EventBus events carrying the company id, which is read from companyItems at
 * click time. setData replaces the list and calls refreshList, which delays the notification while
 * layout is running.
 */
package com.raltetor.zuixia.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.CompanyStatusEnum;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.event.CompanyOperateEvent;
import com.raltetor.zuixia.event.CreateAccountEvent;
import com.raltetor.zuixia.model.company.CompanyItemBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCompanyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView recyclerView;
    public List<CompanyItemBean> companyItems = new ArrayList<>();

    /**
     * Each constant's ordinal is the view type int: ITEM_TYPE_ADMIN is 0 and ITEM_TYPE_NORMAL is
     * 1.
     */
    public enum VIEW_TYPE {
        ITEM_TYPE_ADMIN,
        ITEM_TYPE_NORMAL
    }

    public MyCompanyListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public Integer getMainCompanyId() {
        // Returns the id of the first primary company in list order. If no item is primary,
        // including on an empty list, it returns -1.
        for (CompanyItemBean item : companyItems) {
            if (item.getPrimary()) {
                return item.getCompanyId();
            }
        }
        return -1;
    }

    public void setData(List<CompanyItemBean> orders) {
        // The list is cleared and refilled in place, so the listeners that read companyItems at
        // click time see the new data. A null argument throws in addAll after the clear.
        companyItems.clear();
        companyItems.addAll(orders);
        refreshList();
    }

    public final void refreshList() {
        // Calling notifyDataSetChanged during layout throws, so there it is posted to run after
        // the layout; the data is already replaced.
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_name_tv)
        public TextView companyNameTv;
        @BindView(R.id.company_status_label_tv)
        public TextView companyStatusTv;
        @BindView(R.id.main_company_rb)
        public RadioButton mainCompanyRb;
        @BindView(R.id.quite_company_tv)
        public TextView quiteCompanyTv;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AdminHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_name_tv)
        public TextView companyNameTv;
        @BindView(R.id.company_status_label_tv)
        public TextView companyStatusTv;
        @BindView(R.id.main_company_rb)
        public RadioButton mainCompanyRb;
        @BindView(R.id.create_account_tv)
        public TextView createAccountTv;
        @BindView(R.id.invite_staff_tv)
        public TextView inviteStaffTv;

        public AdminHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        CompanyItemBean itemBean = companyItems.get(position);
        // Matches the role against each enum's code. STAFF maps to the normal row, and ADMIN and
        // FOUNDER map to the admin row. Any other role returns -1, which onCreateViewHolder's else
        // branch turns into a NormalHolder.
        if (TextUtils.equals(itemBean.getRoleCode(), RoleTypeEnum.STAFF.getCode())) {
            return VIEW_TYPE.ITEM_TYPE_NORMAL.ordinal();
        } else if (TextUtils.equals(itemBean.getRoleCode(), RoleTypeEnum.ADMIN.getCode())) {
            return VIEW_TYPE.ITEM_TYPE_ADMIN.ordinal();
        } else if (TextUtils.equals(itemBean.getRoleCode(), RoleTypeEnum.FOUNDER.getCode())) {
            return VIEW_TYPE.ITEM_TYPE_ADMIN.ordinal();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return companyItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyItemBean itemBean = companyItems.get(position);
        if (holder instanceof AdminHolder) {
            AdminHolder adminHolder = (AdminHolder) holder;
            adminHolder.companyNameTv.setText(itemBean.getCompanyName());
            adminHolder.mainCompanyRb.setChecked(itemBean.getPrimary());
            // Here the role is compared with the enum constant names rather than the codes used in
            // getItemViewType. Invite is shown for a primary founder or for any admin.
            if ((itemBean.getPrimary() && TextUtils.equals(itemBean.getRoleCode(), RoleTypeEnum.FOUNDER.name()))
                || TextUtils.equals(itemBean.getRoleCode(), RoleTypeEnum.ADMIN.name())) {
                adminHolder.inviteStaffTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the row keeps its layout space when the invite
                // action is hidden.
                adminHolder.inviteStaffTv.setVisibility(View.INVISIBLE);
            }
            bindStatusLabel(adminHolder.companyStatusTv, itemBean);
            // Listeners are set again on every bind and replace those from the holder's previous
            // row.
            bindAdminListeners(adminHolder);
        } else if (holder instanceof NormalHolder) {
            NormalHolder normalHolder = (NormalHolder) holder;
            normalHolder.companyNameTv.setText(itemBean.getCompanyName());
            normalHolder.mainCompanyRb.setChecked(itemBean.getPrimary());
            bindStatusLabel(normalHolder.companyStatusTv, itemBean);
            bindNormalListeners(normalHolder);
        }
    }

    public final void bindStatusLabel(TextView label, CompanyItemBean itemBean) {
        // An expired company shows the expiry label ("公司已到期") even while awaiting audit. Only
        // valid companies in WAIT_AUDIT show "审核中". All others hide the label completely.
        if (!itemBean.getValid()) {
            label.setVisibility(View.VISIBLE);
            label.setText("公司已到期");
        } else if (TextUtils.equals(itemBean.getStatus(), CompanyStatusEnum.WAIT_AUDIT.name())) {
            label.setVisibility(View.VISIBLE);
            label.setText("审核中");
        } else {
            label.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than the admin ordinal, including -1, inflates the normal layout.
        if (viewType == VIEW_TYPE.ITEM_TYPE_ADMIN.ordinal()) {
            View adminHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_company_admin_role, parent, false);
            return new AdminHolder(adminHolder);
        } else {
            View normalHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_company_normal_role, parent, false);
            return new NormalHolder(normalHolder);
        }
    }

    public final void bindNormalListeners(NormalHolder holder) {
        holder.quiteCompanyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // follows moves made since binding.
                CompanyItemBean itemBean = companyItems.get(holder.getAdapterPosition());
                CompanyOperateEvent operateEvent = new CompanyOperateEvent("exitCompany");
                operateEvent.setCompanyId(itemBean.getCompanyId());
                EventBus.getDefault().post(operateEvent);
            }
        });
        holder.mainCompanyRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked posts an event. Unchecking a row does nothing.
                if (isChecked) {
                    joinCompany(holder.getAdapterPosition());
                }
            }
        });
    }

    public final void bindAdminListeners(AdminHolder holder) {
        holder.inviteStaffTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyOperateEvent operateEvent = new CompanyOperateEvent("inViteStaff");
                operateEvent.setCompanyId(companyItems.get(holder.getAdapterPosition()).getCompanyId());
                EventBus.getDefault().post(operateEvent);
            }
        });
        holder.createAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other actions, this event carries no company id.
                CreateAccountEvent createAccountEvent = new CreateAccountEvent();
                EventBus.getDefault().post(createAccountEvent);
            }
        });
        holder.mainCompanyRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    joinCompany(holder.getAdapterPosition());
                }
            }
        });
    }

    public final void joinCompany(int pos) {
        // Looks up the company at pos and posts a "joinCompany" event with its id. Both holder
        // types call this from their radio listeners.
        CompanyItemBean itemBean = companyItems.get(pos);
        CompanyOperateEvent operateEvent = new CompanyOperateEvent("joinCompany");
        operateEvent.setCompanyId(itemBean.getCompanyId());
        EventBus.getDefault().post(operateEvent);
    }
}
