/*
 * Renders visit plan items as cards and opens a map screen for the tapped card. BaseQuickAdapter
 * calls convert for each item it shows. convert has the holder fill in the image, company name,
 * status label and address. It then attaches a click handler that passes the item to
 * GoVisitMapActivity.
 */
package com.raltetor.zuixia.adapter.outworker;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.VisitPlanStatusEnum;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.ui.activity.outworker.GoVisitMapActivity;

import java.util.List;

public class VisitPlanAdapter extends BaseQuickAdapter<VisitPlanListBean.VisitPlanList.VisitItem, VisitPlanAdapter.ViewHolder> {

    public VisitPlanAdapter(@Nullable List<VisitPlanListBean.VisitPlanList.VisitItem> list) {
        super(R.layout.view_visit_plan_item, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final VisitPlanListBean.VisitPlanList.VisitItem item) {
        viewHolder.bindData(item);

        // 跳转至地图页
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the card to sit in an Activity context.
                GoVisitMapActivity.start((Activity) view.getContext(), 2, item);
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * The card's root view, used as the click target for the whole item.
         */
        private View container;

        public ViewHolder(View view) {
            super(view);
            container = view;
        }

        public void bindData(VisitPlanListBean.VisitPlanList.VisitItem item) {
            // The image is set when a picture exists and has a non-empty URL, and cleared otherwise.
            if (item.getPicture() != null && !TextUtils.isEmpty(item.getPicture().getImageUrl())) {
                ((SimpleDraweeView)getView(R.id.sdv_image_url)).setImageURI(item.getPicture().getImageUrl());
            } else {
                ((SimpleDraweeView)getView(R.id.sdv_image_url)).setImageURI((String) null);
            }
            ((TextView)getView(R.id.tv_title)).setText(item.getCustomerCompanyName());
            ((TextView)getView(R.id.tv_label)).setText(VisitPlanStatusEnum.getNameByCode(item.getVisitStatus()));
            ((TextView)getView(R.id.tv_address)).setText(item.getCustomerAddress());
        }
    }
}
