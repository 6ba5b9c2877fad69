/*
 * Shows a grid of icon-and-label cells, each with a badge view, backed by a list of IconBadge
 * entries; tapping a cell hands that entry's protocol to ProtocolJumpUtil. setData replaces the
 * list and redraws every cell. onBindViewHolder fills a recycled holder from the entry at its
 * position and stores the entry on the holder. The holder's own click listener reads that stored
 * entry, so a click acts on the entry last bound to that holder.
 */
package com.raltetor.zuixia.adapter.carSale;

import android.net.Uri;
import android.support.annotation.NonNull;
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
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.raltetor.zuixia.util.ProtocolJumpUtil;
import com.lanvitor.android.sdk.fcwidget.badgeview.FCBadgeTextView;

import java.util.ArrayList;
import java.util.List;

public class CarSaleGridAdapter extends RecyclerView.Adapter<CarSaleGridAdapter.ViewHolder> {
    public List<IconTextModelV2.IconBadge> badges = new ArrayList<>();

    @Override
    public int getItemCount() {
        return badges.size();
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, and a
     * null argument simply empties the grid.
     */
    public void setData(List<IconTextModelV2.IconBadge> data) {
        badges.clear();
        if (data != null) {
            badges.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        IconTextModelV2.IconBadge icon = badges.get(i);
        // An empty or null icon URL skips the image load, so Uri.parse is never given an empty
        // string.
        if (!TextUtils.isEmpty(icon.getIcon())){
            holder.iv.setImageURI(Uri.parse(icon.getIcon()));
        }
        holder.tv.setText(icon.getText());
        holder.itemView.setClickable(true);
        holder.setIconBadge(icon);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_ninebox_item,viewGroup,false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.dashboard_tab_indicator_badge)
        public FCBadgeTextView badge;
        @BindView(R.id.dashboard_style_box_grid_img)
        public SimpleDraweeView iv;
        @BindView(R.id.dashboard_style_box_grid_text)
        public TextView tv;
        public IconTextModelV2.IconBadge iconBadge;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);


            itemView.setOnClickListener(this);
        }

        /**
         * A null argument is ignored, leaving any previously stored entry in place for the click
         * handler.
         */
        public void setIconBadge(IconTextModelV2.IconBadge iconBadge ){
            if (iconBadge==null){
                return;
            }
            this.iconBadge=iconBadge;
        }

        @Override
        public void onClick(View v) {
            // Guards against clicks that arrive before the holder has been bound to any entry.
            if (iconBadge==null){
                return;
            }
            ProtocolJumpUtil.parseProtocolLogicalUtil(v.getContext(),iconBadge.getProtocol());
        }
    }
}
