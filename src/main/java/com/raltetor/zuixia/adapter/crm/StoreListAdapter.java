/*
 * Shows store customers with the same row layout and binding steps as the distributor list. Each
 * entry passes through convert to the holder's bindData. That fills the picture, level badge and
 * five text lines, and sets two clicks keyed by the item's id. The order button starts
 * PlaceOrderActivity, while a tap on the row root starts StoreDetailActivity rather than a
 * distributor screen.
 */
package com.raltetor.zuixia.adapter.crm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.medialib.util.PictureUtils;
import com.raltetor.zuixia.model.crm.CustomerListBean;
import com.raltetor.zuixia.ui.activity.crm.StoreDetailActivity;
import com.raltetor.zuixia.ui.activity.good.PlaceOrderActivity;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<CustomerListBean.CustomerItemBean, StoreListAdapter.StoreListViewHolder> {

    public Context context;

    /**
     * The row layout is fixed here for every entry. The context is kept only for launching
     * activities from clicks.
     */
    public StoreListAdapter(@Nullable List<CustomerListBean.CustomerItemBean> data, Context context) {
        super(R.layout.fragment_item_customer_list, data);
        this.context = context;
    }


    @Override
    public void convert(StoreListViewHolder helper, CustomerListBean.CustomerItemBean item) {
        // convert is called for each visible position with that position's item, and simply
        // forwards to bindData.
        helper.bindData(item);
    }


    public class StoreListViewHolder extends BaseViewHolder {
        public SimpleDraweeView customerImageView;
        public TextView customerLevelTv;
        public TextView contentLine2Tv;

        /**
         * The picture view, level badge and second content line are looked up once per holder and
         * kept for reuse.
         */
        public StoreListViewHolder(View view) {
            super(view);
            customerImageView = (SimpleDraweeView) getView(R.id.sdv_customer_img);
            customerLevelTv = (TextView) getView(R.id.tv_customer_level);
            contentLine2Tv = (TextView) getView(R.id.tv_content_line2);
        }

        public void bindData(CustomerListBean.CustomerItemBean item) {
            // If the item has no picture URL, the shared placeholder URI is loaded so a recycled
            // row shows no stale image.
            if (!TextUtils.isEmpty(item.getFirstPictureUrl())) {
                customerImageView.setImageURI(item.getFirstPictureUrl());
            } else {
                customerImageView.setImageURI(PictureUtils.getPlaceHolderImageUri());
            }

            // Both branches set visibility, so an empty level hides the badge even when a previous
            // store had one.
            if (!TextUtils.isEmpty(item.getCustomerLevelName())) {
                customerLevelTv.setVisibility(View.VISIBLE);
                customerLevelTv.setText(item.getCustomerLevelName());
            } else {
                customerLevelTv.setVisibility(View.GONE);
            }
            // Title, contact line, address, distance and the not-visited/not-ordered day text are
            // set by view id from the item's getters.
            setText(R.id.tv_title, item.getUserNameDisplay());
            setText(R.id.tv_content_line1, item.getContactAndSalerDisplay());
            setText(R.id.tv_content_line2, item.getAddressDisplay());
            setText(R.id.tv_distance, item.getDistanceDisplay());
            setText(R.id.tv_not_visit_and_place_order_day, item.getNotVisitAndPlaceOrderDay());
            // This listener captures the current item and replaces any listener from an earlier
            // bind of this row.
            getView(R.id.tv_order_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaceOrderActivity.start(context, item.getId(), "enterTypePlaceOrder");
                }
            });
            // A tap on the row root opens the store detail screen for this item's id.
            getView(R.id.root_layout_customer_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailActivity.start(context,item.getId());
                }
            });

        }
    }

}
