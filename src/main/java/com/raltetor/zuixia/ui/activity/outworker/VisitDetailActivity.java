/*
 * Shows one visit record, fetched from the server by the id passed in the intent extra. onCreate
 * reads the id, builds the API from the retrofit factory, shows the loading state and starts the
 * request. On success, a non-null record is stored in recordDetail and shown, while a null body
 * shows the empty state. On failure, the error state is shown and the error is handed to
 * ErrorHandler. Taps on the remark and photo rows depend on recordDetail being loaded. A tap on
 * the again-visit row opens the visit map with a blank item and closes this screen.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.api.outworker.VisitRecordApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.PictureBean;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.model.outworker.VisitRecordDetail;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.LookRemarkActivity;
import com.raltetor.zuixia.ui.activity.common.PhotoManagerActivity;

import java.util.ArrayList;

/**
 *
 * 拜访记录详情
 */
public class VisitDetailActivity extends ZXBaseActivity{
    /**
     * Intent key for the int record id. Callers must put an int, because getExtraData reads it
     * with getIntExtra.
     */
    public static String EXTRA_VISIT_RECORD_ID = "VisitDetailActivity.visitRecordId";

    /**
     * Request code for the visit map that againVisit opens.
     */
    public static final int REQ_CODE_GO_VISIT_MAP = 0x01;

    @BindView(R.id.visit_status_tv)
    public TextView mStatusTv;//状态

    @BindView(R.id.customer_img_sdv)
    public SimpleDraweeView mCustomerImgSdv;//头像照片
    @BindView(R.id.customer_level_tv)
    public TextView mCustomerLevelTv;//店铺级别
    @BindView(R.id.customer_photo_fl)
    public FrameLayout mCustomerPhotoFl;

    @BindView(R.id.customer_name_tv)
    public TextView mCustomerNameTv;//客户名称
    @BindView(R.id.customer_area_and_chanel_tv)
    public TextView mAreaAndChannelTv;//区域和渠道
    @BindView(R.id.customer_address_tv)
    public TextView mCustomerAddressTv;//地址

    @BindView(R.id.visitor_tv)
    public TextView mVisitorTv;//拜访人

    @BindView(R.id.visit_total_time_tv)
    public TextView mVisitTotalTimeTv;//拜访总时长

    @BindView(R.id.arrive_time_tv)
    public TextView mArriveTimeTv;//到店时间

    @BindView(R.id.arrive_distance_tv)
    public TextView mArriveDistanceTv;//到店偏差距离

    @BindView(R.id.leave_time_tv)
    public TextView mLeaveTimeTv;//离店时间
    @BindView(R.id.leave_distance_tv)
    public TextView mLeaveDistanceTv;//离店偏差距离

    @BindView(R.id.visit_type_tv)
    public TextView mVisitTypeTv;//拜访类型
    @BindView(R.id.visit_photo_num_tv)
    public TextView mVisitPhotoNumTv;//拜访照片数
    @BindView(R.id.visit_photo_layout)
    public RelativeLayout mVisitPhotoLayout;

    @BindView(R.id.visit_remark_tv)
    public TextView mVisitRemarkTv;//拜访备注
    @BindView(R.id.place_order_num_tv)
    public TextView mPlaceOrderNumTv;//下单数量

    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;

    public VisitRecordApi visitRecordApi;

    /**
     * It is -1 when the extra is missing, and that value is still sent to the server.
     */
    public int visitRecordId;

    /**
     * Set only when the request returns a non-null body. Until then it is null, and the click
     * handlers check for that.
     */
    public VisitRecordDetail recordDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_visit_detail);
        ButterKnife.bind(this);
        getExtraData();

        // The API has to exist before loadVisitDetail is called.
        visitRecordApi = ZxRetrofitFactory.getOutInstance().create(VisitRecordApi.class);

        mEmptyLayout.showLoading();
        loadVisitDetail();
    }

    public final void loadVisitDetail() {
        // The request is asynchronous, so the views are filled only later, inside the callback.
        visitRecordApi.loadVisitDetail(visitRecordId).enqueue(new StandCallback<VisitRecordDetail>() {
            @Override
            public void onSuccess(VisitRecordDetail data) {
                if(data != null){
                    mEmptyLayout.hide();
                    recordDetail = data;
                    showRecordDetail(recordDetail);
                }else{
                    mEmptyLayout.showEmpty();
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                mEmptyLayout.showError();
                ErrorHandler.commonError(VisitDetailActivity.this, error);
            }
        });
    }

    public final void getExtraData() {
        visitRecordId = getIntent().getIntExtra(EXTRA_VISIT_RECORD_ID, -1);
    }

    public final void showRecordDetail(VisitRecordDetail recordDetail) {
        if(recordDetail == null){
            return;
        }
        mStatusTv.setText(recordDetail.getVisitStatusName());
        // The image is loaded only when there is a non-empty URL. Otherwise the view keeps its
        // default picture.
        if(recordDetail.getCustomerPicture() != null && !TextUtils.isEmpty(recordDetail.getCustomerPicture().getImageUrl())){
            mCustomerImgSdv.setImageURI(recordDetail.getCustomerPicture().getImageUrl());
        }

        // An empty or null level hides the badge entirely instead of showing a blank label.
        if(!TextUtils.isEmpty(recordDetail.getCustomerLevel())){
            mCustomerLevelTv.setText(recordDetail.getCustomerLevel());
            mCustomerLevelTv.setVisibility(View.VISIBLE);
        }else {
            mCustomerLevelTv.setVisibility(View.GONE);
        }
        mCustomerNameTv.setText(recordDetail.getCustomerNameDisplay());
        // For example, area "A1" and channel "C1" give "区域：A1  |  渠道：C1". A null value is printed
        // as "null" by String.format.
        mAreaAndChannelTv.setText(String.format("区域：%s  |  渠道：%s",recordDetail.getAreaName(),recordDetail.getCustomerChannel()));
        mCustomerAddressTv.setText(recordDetail.getCustomerAddressDisplay());

        mVisitorTv.setText(recordDetail.getSalerNameDisplay());
        mVisitTotalTimeTv.setText(recordDetail.getLengthOfTimeDisplay());
        mArriveTimeTv.setText(recordDetail.getArrivalTimeDisplay());
        mArriveDistanceTv.setText(recordDetail.getArrivalDeviationDisplay(this));
        mLeaveTimeTv.setText(recordDetail.getLeaveTimeDisplay());
        mLeaveDistanceTv.setText(recordDetail.getLeaveDeviationDisplay(this));
        mVisitTypeTv.setText(recordDetail.getVisitTypeDispaly());
        mVisitPhotoNumTv.setText(recordDetail.getPicturesSizeDisplay());
        mVisitRemarkTv.setText(recordDetail.getMessageDisplay());
    }

    @OnClick(R.id.again_visit_layout)
    public void againVisit(){
        // The new item has no coordinates, status or customer id, so the map screen falls back to
        // (0, 0) and its route and customer-detail taps only show toasts.
        VisitPlanListBean.VisitPlanList.VisitItem item = new VisitPlanListBean.VisitPlanList.VisitItem();
        GoVisitMapActivity.start(this,REQ_CODE_GO_VISIT_MAP,item);
        // This screen closes right away, so the map is left on top.
        finish();
    }

    @OnClick(R.id.visit_remark_layout)
    public void lookRemark(){
        // recordDetail is null until loading succeeds, so a tap before then does nothing.
        if(recordDetail == null){
            return;
        }
        LookRemarkActivity.start(this,recordDetail.getMessage());
    }

    @OnClick(R.id.visit_photo_layout)
    public void goLookPhoto(){
        if(recordDetail == null){
            return;
        }
        // Only pictures with a non-empty URL are kept. For example, three pictures where one has
        // an empty URL give a list of two. A null picture list gives an empty list, and the
        // preview still opens.
        ArrayList<MediaEntity> list = new ArrayList<>();
        if (recordDetail.getPictures()!=null){
            for (PictureBean item : recordDetail.getPictures()) {
                if(item != null && !TextUtils.isEmpty(item.getImageUrl())){
                    MediaEntity entity = new MediaEntity();
                    entity.setOnlinePath(item.getImageUrl());
                    list.add(entity);
                }
            }
        }
        // Opens the photo screen in "preview" mode with the online paths collected above.
        PhotoManagerActivity.start(this, "preview",list);
    }
}
