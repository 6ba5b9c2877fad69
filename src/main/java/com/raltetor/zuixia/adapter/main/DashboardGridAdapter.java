/*
 * Shows a grid of icon-and-text cells with badges, filled from the IconBadge list passed to
 * setData. Cells are padded with blank, non-clickable entries up to the count from getItemCount.
 * Each bound cell reads its badge from WorkbenchAdapter's badgesBeanMap by item id. A click passes
 * the cell's protocol to ProtocolJumpUtil.
 */
package com.raltetor.zuixia.adapter.main;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.main.IconTextBadgeModel;
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.raltetor.zuixia.util.ProtocolJumpUtil;
import com.lanvitor.android.sdk.fcwidget.badgeview.FCBadgeTextView;

import java.util.ArrayList;
import java.util.List;

public class DashboardGridAdapter extends RecyclerView.Adapter<DashboardGridAdapter.ViewHolder >{
    public List<IconTextModelV2.IconBadge> badges =new ArrayList<>();

    public WorkbenchAdapter workbenchAdapter;

    public boolean isSinglePage = false;

    public DashboardGridAdapter(WorkbenchAdapter workbenchAdapter,boolean isSinglePage) {
        this.workbenchAdapter =workbenchAdapter;
        this.isSinglePage = isSinglePage;
    }

    @Override
    public int getItemCount() {
        // On a single page the count rounds up to a full row: 0–3 items give 3 cells and 4–6 give
        // 6. Otherwise, and above 6 items, there are always 6 cells, so items past the sixth are
        // not shown.
        if (isSinglePage) {
            int size = badges.size();
            for(int i = 1; i <= 2; i++) {
                int count = i * 3;
                if( size <= count) {
                    return count;
                }
            }
        }
        return 6;
    }




    public void setData(List<IconTextModelV2.IconBadge>data) {
        // Copies the entries into this adapter's own list; null just clears it.
        badges.clear();
        if (data != null) {
            badges.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the end of the list bind to null and render as blank cells.
        IconTextModelV2.IconBadge iconBadge = position > badges.size() - 1 ? null : badges.get(position);
        if (iconBadge != null) {
            if (!TextUtils.isEmpty(iconBadge.getIcon())) {//icon
                holder.iv.setImageURI(Uri.parse(iconBadge.getIcon()));
            }
            holder.tv.setText(iconBadge.getText());
            holder.itemView.setClickable(true);

            IconTextBadgeModel.BadgesBean badgesBean = workbenchAdapter.getBadgesBeanMap().get(iconBadge.getId());
            // A missing entry counts as 0. The values 0 and -1, and any other number, each get
            // their own badge display: a zero count, highlight mode, or the number as text.
            int badgeCount = badgesBean == null ? 0 : badgesBean.getSubscript();
            if (badgeCount == 0) {
                holder.badge.setBadgeCount(0,true);
            } else if(badgeCount == -1) {
                holder.badge.setHighLightMode();
            } else {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(Integer.toString(badgeCount));
            }
        } else {
            holder.iv.setImageURI((Uri) null);
            holder.tv.setText("");
            holder.badge.setBadgeCount(0);
            holder.itemView.setClickable(false);
        }

        //绑定IconBadge
        holder.setIconBadge(iconBadge);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ninebox_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.dashboard_style_box_grid_img)
        public SimpleDraweeView iv;
        @BindView(R.id.dashboard_style_box_grid_text)
        public TextView tv;
        @BindView(R.id.dashboard_tab_indicator_badge)
        public FCBadgeTextView badge;

        public IconTextModelV2.IconBadge iconBadge;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // The whole cell is the click target; onClick uses the iconBadge set during binding.
            view.setOnClickListener(this);
        }

        public void setIconBadge(IconTextModelV2.IconBadge iconBadge) {
            if (iconBadge == null) {
                return;
            }
            this.iconBadge = iconBadge;
        }

        @Override
        public void onClick(View v) {
            if (iconBadge == null) {
                return;
            }
            ProtocolJumpUtil.parseProtocolLogicalUtil(v.getContext(), iconBadge.getProtocol());
        }

    }
}
