/*
 * Lists visit plan entries, one row per VisitPlanListBean.VisitPlanList.VisitItem. Each row shows
 * the customer picture, company, status label, address and distance. Tapping a row starts
 * GoVisitMapActivity for a result with the tapped item. The contact line depends on the logged-in
 * user's role, read from ZuiXiaAppLike on every bind.
 */
package com.raltetor.zuixia.adapter.outworker;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.common.enums.VisitPlanStatusEnum;
import com.raltetor.zuixia.lib.medialib.util.PictureUtils;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.ui.activity.outworker.GoVisitMapActivity;
import com.raltetor.zuixia.ui.activity.outworker.VisitPlanListActivity;

import java.util.List;

public class VisitPlanListAdapter extends BaseQuickAdapter<VisitPlanListBean.VisitPlanList.VisitItem, VisitPlanListAdapter.ViewHolder> {
    public VisitPlanListAdapter(@Nullable List<VisitPlanListBean.VisitPlanList.VisitItem> data) {
        super(R.layout.view_visit_plan_item, data);
    }

    @Override
    public void convert(ViewHolder helper, final VisitPlanListBean.VisitPlanList.VisitItem item) {
        helper.bindData(item);
        // The tapped view's context is cast to Activity so the map screen can be started for a
        // result with REQ_CODE_GO_VISIT_MAP.
        helper.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoVisitMapActivity.start((Activity)view.getContext(), VisitPlanListActivity.REQ_CODE_GO_VISIT_MAP, item);
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        public View rootView;
        public TextView distanceTv;
        public ImageView locationIv;
        public SimpleDraweeView pictureSdv;
        public TextView notVisitDayTv;
        public TextView bossSalerTv;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            distanceTv = getView(R.id.tv_distance);
            locationIv = getView(R.id.iv_location);
            pictureSdv = getView(R.id.sdv_image_url);
            notVisitDayTv = getView(R.id.tv_not_place_order_visit_day);
            bossSalerTv = getView(R.id.tv_boss_and_saler);
        }

        public void bindData(VisitPlanListBean.VisitPlanList.VisitItem data) {
            // A null picture or an empty image URL shows the placeholder URI instead.
            if (data.getPicture() != null && !TextUtils.isEmpty(data.getPicture().getImageUrl())) {
                pictureSdv.setImageURI(data.getPicture().getImageUrl());
            } else {
                pictureSdv.setImageURI(PictureUtils.getPlaceHolderImageUri());
            }
            ((TextView) getView(R.id.tv_company_name)).setText(data.getCustomerCompanyNameDisplay());
            ((TextView) getView(R.id.tv_label)).setText(VisitPlanStatusEnum.getNameByCode(data.getVisitStatus()));
            ((TextView) getView(R.id.tv_address)).setText(data.getCustomerAddressDisplay());

            // Staff see the contact together with the route name; every other role, including a
            // null role code, sees the contact together with the visiting user.
            if (TextUtils.equals(ZuiXiaAppLike.getLoginInfo().getRoleCode(), RoleTypeEnum.STAFF.getCode())) {
                bossSalerTv.setText(data.getContactAndRouteNameDisplay());
            } else {
                bossSalerTv.setText(data.getContactAndVisitUserDisplay());
            }

            // The distance text and the location icon are shown or hidden together, and both are
            // set on every bind so recycled rows stay consistent.
            if (!TextUtils.isEmpty(data.getDistance())) {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText(data.getDistance());
                locationIv.setVisibility(View.VISIBLE);
            } else {
                locationIv.setVisibility(View.GONE);
                distanceTv.setVisibility(View.GONE);
            }
            // Set unconditionally, so a recycled row never keeps the previous item's value.
            notVisitDayTv.setText(data.getNotVisitAndPlaceOrderDay());
        }
    }
}
