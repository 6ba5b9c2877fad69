/*
 * Lists to-do entries, one adapter row per icon badge, each with an icon, a label, a divider and a
 * corner badge. The badge content comes from the WorkbenchAdapter's badge map, looked up by the
 * entry's id at bind time, so a refreshed map shows up on the next bind. Badge colours are read
 * from resources in newViewHolder, which runs before any bind of its holder. Tapping a row hands
 * the entry's protocol to ProtocolJumpUtil.
 */
package com.raltetor.zuixia.binder.workbench.dashboard;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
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
import com.raltetor.zuixia.adapter.main.WorkbenchAdapter;
import com.raltetor.zuixia.model.main.IconTextBadgeModel;
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.raltetor.zuixia.util.ProtocolJumpUtil;
import com.lanvitor.android.sdk.fcwidget.badgeview.FCBadgeTextView;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  待办事项
 */
public class ToDoBinder extends DataBinder<ToDoBinder.ViewHolder> {

    public WorkbenchAdapter adapter;
    /**
     * Replaced in place by setData. Its size is the row count.
     */
    public List<IconTextModelV2.IconBadge> badges = new ArrayList<>(5);
    public int backgroundColor;
    public int textColor;

    public ToDoBinder(WorkbenchAdapter dataBindAdapter) {
        super(dataBindAdapter);
        this.adapter = dataBindAdapter;
    }

    /**
     * A count of 0 is passed to setBadgeCount as zero, and -1 switches the badge to highlight
     * mode. Any other value is shown as plain text, e.g. 12 shows "12".
     */
    public final void bindCount(ToDoBinder.ViewHolder holder, int subCount) {
        holder.badge.setBackgroundColor(backgroundColor);
        if (subCount == 0) {
            holder.badge.setBadgeCount(0, true);
        } else if (subCount == -1) {
            // -1 表示只显示红点
            holder.badge.setHighLightMode();
        } else {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(Integer.toString(subCount));
        }
    }

    public final void bindText(ToDoBinder.ViewHolder holder, String subText) {
        holder.badge.setBackgroundColor(backgroundColor);
        // Empty or null text is handled the same way as a zero count in bindCount.
        if (TextUtils.isEmpty(subText)) {
            holder.badge.setBadgeCount(0, true);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(subText);
        }
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    public void setData(List<IconTextModelV2.IconBadge> data) {
        badges.clear();
        // Null or empty input leaves the list empty, so the binder reports zero rows.
        if (data == null || data.isEmpty()) {
            return;
        }
        badges.addAll(data);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        IconTextModelV2.IconBadge badge = badges.get(position);
        if (badge == null) {
            return;
        }
        if (!TextUtils.isEmpty(badge.getIcon())) {
            holder.img.setImageURI(Uri.parse(badge.getIcon()));
        }
        holder.text.setText(badge.getText());
        // The divider is hidden only under the last row. With three entries, positions 0 and 1
        // show it and position 2 does not.
        if (position != getItemCount() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        IconTextBadgeModel.BadgesBean badgesBean = adapter.getBadgesBeanMap().get(badge.getId());
        // Entries with no badge map entry are bound as a zero count.
        if (badgesBean == null) {
            bindCount(holder, 0);
        } else {
            // When there is no subscript text, circle text wins over the numeric subscript, and
            // both are drawn with the normal colours.
            if (TextUtils.isEmpty(badgesBean.getSubscriptText())) {
                holder.badge.setTextColor(textColor);
                String subCircleText = badgesBean.getSubCircleText();
                int subCount = badgesBean.getSubscript();
                if (!TextUtils.isEmpty(subCircleText)) {
                    bindText(holder, subCircleText);
                } else {
                    bindCount(holder, subCount);
                }
            } else {
                // Subscript text is shown with the two colours swapped: the background uses the
                // text colour and the text uses the background colour.
                holder.badge.setBackgroundColor(textColor);
                holder.badge.setTextColor(backgroundColor);
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(badgesBean.getSubscriptText());
            }
        }
        // Stored so a tap can open this entry's protocol. A null badge returns before this line.
        holder.setItem(badge);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_todo, parent, false);
        Context context = view.getContext();
        // The colours are stored on the binder and shared by all rows. They are refreshed each
        // time a holder is created.
        backgroundColor = ContextCompat.getColor(context, R.color.base_fc_c18);
        textColor = ContextCompat.getColor(context, R.color.base_fc_c11);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.dashboard_todo_img)
        public SimpleDraweeView img;
        @BindView(R.id.dashboard_todo_text)
        public TextView text;
        @BindView(R.id.dashboard_todo_badge)
        public FCBadgeTextView badge;
        @BindView(R.id.dashboard_todo_line)
        public View line;
        public IconTextModelV2.IconBadge item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setItem(IconTextModelV2.IconBadge item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A holder that was never given an item ignores taps.
            if (item == null) {
                return;
            }
            ProtocolJumpUtil.parseProtocolLogicalUtil(v.getContext(), item.getProtocol());
        }
    }
}
