/*
 * Shows distributor customers through BaseQuickAdapter. Each data entry is bound to the customer
 * list row layout via convert, which hands it to the holder's bindData. bindData fills the
 * picture, level badge and text lines from the item's display getters. It also wires two clicks,
 * both carrying the item's id: the order button opens PlaceOrderActivity, and the row root opens
 * DistributorDetailActivity.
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
import com.raltetor.zuixia.ui.activity.crm.DistributorDetailActivity;
import com.raltetor.zuixia.ui.activity.good.PlaceOrderActivity;

import java.util.List;

public class DistributorListAdapter extends BaseQuickAdapter<CustomerListBean.CustomerItemBean, DistributorListAdapter.StoreListViewHolder> {

    public Context context;

    /**
     * The context is used only to start activities from the two click listeners.
     */
    public DistributorListAdapter(@Nullable List<CustomerListBean.CustomerItemBean> data, Context context) {
        super(R.layout.fragment_item_customer_list, data);
        this.context = context;
    }


    @Override
    public void convert(StoreListViewHolder helper, CustomerListBean.CustomerItemBean item) {
        // All per-row work is delegated to the holder, so binding logic lives in one place.
        helper.bindData(item);
    }


    public class StoreListViewHolder extends BaseViewHolder {
        public SimpleDraweeView customerImageView;
        public TextView customerLevelTv;
        public TextView contentLine2Tv;

        /**
         * Three views are found once per holder and cached in fields. The other text views are set
         * by id during binding.
         */
        public StoreListViewHolder(View view) {
            super(view);
            customerImageView = (SimpleDraweeView) getView(R.id.sdv_customer_img);
            customerLevelTv = (TextView) getView(R.id.tv_customer_level);
            contentLine2Tv = (TextView) getView(R.id.tv_content_line2);
        }

        public void bindData(CustomerListBean.CustomerItemBean item) {
            // A null or empty picture URL shows the placeholder image instead, so a reused row
            // never keeps the previous customer's picture.
            if (!TextUtils.isEmpty(item.getFirstPictureUrl())) {
                customerImageView.setImageURI(item.getFirstPictureUrl());
            } else {
                customerImageView.setImageURI(PictureUtils.getPlaceHolderImageUri());
            }
            // The badge is hidden explicitly in the else branch so a recycled row does not show
            // another customer's level.
            if (!TextUtils.isEmpty(item.getCustomerLevelName())) {
                customerLevelTv.setVisibility(View.VISIBLE);
                customerLevelTv.setText(item.getCustomerLevelName());
            } else {
                customerLevelTv.setVisibility(View.GONE);
            }
            // Each text line takes a display string that the item already provides. No formatting
            // happens here.
            setText(R.id.tv_title, item.getUserNameDisplay());
            setText(R.id.tv_content_line1, item.getContactAndSalerDisplay());
            setText(R.id.tv_content_line2, item.getAddressDisplay());
            setText(R.id.tv_distance, item.getDistanceDisplay());
            setText(R.id.tv_not_visit_and_place_order_day, item.getNotVisitAndPlaceOrderDay());
            // Both listeners are replaced on every bind. Each captures this item, so a click acts
            // on the customer last bound to the row.
            getView(R.id.tv_order_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order screen for this customer id with a fixed entry type string.
                    PlaceOrderActivity.start(context, item.getId(), "enterTypePlaceOrder");
                }
            });
            getView(R.id.root_layout_customer_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps anywhere else on the row root open this distributor's detail screen.
                    DistributorDetailActivity.start(context,item.getId());
                }
            });
        }
    }

}
