/*
 * Lists visit records, one row per VisitRecordListBean.VisitRecordItem. Each row shows the visit
 * date and status, a customer picture, customer details, the visitor and how long the visit took.
 * The status colour is resolved into adapter fields the first time a holder is created, and every
 * ViewHolder reads those fields while binding. Tapping a row opens VisitDetailActivity with the
 * record's id.
 */
package com.raltetor.zuixia.adapter.outworker;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.VisitRecordStatusEnum;
import com.raltetor.zuixia.lib.medialib.util.PictureUtils;
import com.raltetor.zuixia.model.outworker.VisitRecordListBean;
import com.raltetor.zuixia.ui.activity.outworker.VisitDetailActivity;

import java.util.List;

public class VisitListRecordAdapter extends BaseQuickAdapter<VisitRecordListBean.VisitRecordItem, VisitListRecordAdapter.ViewHolder> {
    /**
     * Starts the detail screen. The Intent itself is built from the tapped view's context.
     */
    public Context context;
    /**
     * Zero means the colour has not been resolved yet, so a colour whose value really is 0 would
     * be looked up again for every new holder.
     */
    public int highlightColor;
    public int normalColor;

    public VisitListRecordAdapter(@Nullable List<VisitRecordListBean.VisitRecordItem> data, Context context) {
        super(R.layout.view_visit_record_item, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, final VisitRecordListBean.VisitRecordItem item) {
        helper.bindData(item);

        // Set on every convert so a recycled row opens the record it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), VisitDetailActivity.class);
                intent.putExtra(VisitDetailActivity.EXTRA_VISIT_RECORD_ID, item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Resolving here rather than in the constructor uses the parent's context, and happens
        // before the first bindData needs the colours.
        if (highlightColor == 0) {
            highlightColor = ContextCompat.getColor(parent.getContext(), R.color.color_ff571a);
        }
        if (normalColor == 0) {
            normalColor = ContextCompat.getColor(parent.getContext(), R.color.color_666666);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Non-static inner class, so bindData reads the adapter's highlightColor and normalColor
     * directly.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView visitDateTv;
        public TextView visitStatusTv;
        public SimpleDraweeView pictureSdv;
        public TextView customerNameTv;
        public TextView areaChannelTv;
        public TextView addressTv;
        public TextView salesTv;
        public TextView takeTimeTv;

        public ViewHolder(View view) {
            super(view);
            visitDateTv = getView(R.id.tv_visit_date_type);
            visitStatusTv = getView(R.id.tv_visit_status);
            pictureSdv = getView(R.id.sdv_image_url);
            customerNameTv = getView(R.id.tv_customer_name);
            areaChannelTv = getView(R.id.tv_area_channel);
            addressTv = getView(R.id.tv_address);
            salesTv = getView(R.id.tv_visit_sales);
            takeTimeTv = getView(R.id.tv_visit_take_time);
        }

        public void bindData(VisitRecordListBean.VisitRecordItem item) {
            visitDateTv.setText(item.getVisitDateDisplay());
            visitStatusTv.setText(item.getVisitStatusDisplay());
            // Only a status equal to the LOSE_VISIT code gets the highlight colour. Setting the
            // colour in both branches stops a recycled row from keeping the previous row's colour.
            if (TextUtils.equals(item.getVisitStatus(), VisitRecordStatusEnum.LOSE_VISIT.getCode())) {
                visitStatusTv.setTextColor(highlightColor);
            } else {
                visitStatusTv.setTextColor(normalColor);
            }
            // A null picture or an empty image URL both fall back to the placeholder URI.
            if (item.getCustomerPicture() != null && !TextUtils.isEmpty(item.getCustomerPicture().getImageUrl())) {
                pictureSdv.setImageURI(item.getCustomerPicture().getImageUrl());
            } else {
                pictureSdv.setImageURI(PictureUtils.getPlaceHolderImageUri());
            }
            customerNameTv.setText(item.getCustomerNameDisplay());
            areaChannelTv.setText(item.getCustomerAreaAndChanelDisplay());
            addressTv.setText(item.getCustomerAddressDisplay());
            // The salesperson name is put into a fixed label through %s; a null name prints as the
            // text "null".
            salesTv.setText(String.format("拜访人：%s", item.getSalerName()));
            takeTimeTv.setText(item.getLengthOfTimeDisplay());
        }
    }
}
