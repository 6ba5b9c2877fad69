/*
 * Runs one customer visit taken from a visit plan item passed in the intent. It opens or reloads a
 * visit record on the server, records arrival and departure location, time and distance from the
 * customer, collects photos and a remark, and submits them. The arrive, leave, lost-visit, photo,
 * remark and back actions all fill one shared VisitRecordUpdate, which saveVisitRecord sends
 * through the presenter. Location results come back through LocationHelper callbacks, photo upload
 * progress through EventBus events, and server replies through the VisitTaskContract.View
 * callbacks. The step config in visitStep sets how many photos are required, and leaving is
 * blocked until an arrival time exists.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.common.enums.VisitPlanStatusEnum;
import com.raltetor.zuixia.common.enums.VisitRecordStatusEnum;
import com.raltetor.zuixia.common.enums.VisitTypeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.util.DateUtils;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.medialib.PhoenixUtil;
import com.raltetor.zuixia.lib.medialib.base.listener.OnPickerListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.model.PhotoLocationInfoEntity;
import com.raltetor.zuixia.lib.medialib.model.UploadEvent;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.GridSpacingItemDecoration;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.PhotoUploadAdapter;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.PictureBean;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.model.outworker.VisitRecordCreate;
import com.raltetor.zuixia.model.outworker.VisitRecordDetail;
import com.raltetor.zuixia.model.outworker.VisitRecordUpdate;
import com.raltetor.zuixia.model.outworker.VisitStepBean;
import com.raltetor.zuixia.mvp.contract.outer.VisitTaskContract;
import com.raltetor.zuixia.mvp.present.outer.VisitTaskPresent;
import com.raltetor.zuixia.mvp.repo.outer.VisitTaskRepo;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.EditRemarkActivity;
import com.raltetor.zuixia.ui.activity.good.PlaceOrderActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.FlowLineItemView;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the visit task contract; its presenter is built in initData and
 * detached in onDestroy.
 */
public class VisitTaskActivity extends ZXBaseActivity implements VisitTaskContract.View {

    /**
     * Intent extra key for the parcelable visit plan item read in initData.
     */
    public static final String PARAM_VISIT_PLAN = "param_visit_plan";
    /**
     * Request code used both to open the remark editor and to match its reply in onActivityResult.
     */
    public static final int REQ_CODE_REMARK = 2;

    public VisitTaskContract.Presenter presenter;
    /**
     * The plan item driving every request; initData swaps in an empty item when the extra is
     * missing, so it is not null afterwards.
     */
    public VisitPlanListBean.VisitPlanList.VisitItem visitItem;

    @BindView(R.id.sdv_image_url)
    public SimpleDraweeView mSdvImageUrl;
    @BindView(R.id.tv_customer_name)
    public TextView mTvCompanyName;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.ll_order_list)
    public LinearLayout mLlOrderList;
    @BindView(R.id.ll_task_list)
    public LinearLayout mLlTaskList;
    @BindView(R.id.rv_visit_photo)
    public RecyclerView mRvVisitPhoto;
    @BindView(R.id.tv_arrive_location)
    public TextView mTvArriveLocation;
    @BindView(R.id.tv_arrive_time)
    public TextView mTvArriveTime;
    @BindView(R.id.tv_arrive_distance)
    public TextView mTvArriveDistance;
    @BindView(R.id.tv_leave_location)
    public TextView mTvLeaveLocation;
    @BindView(R.id.tv_leave_distance)
    public TextView mTvLeaveDistance;
    @BindView(R.id.tv_leave_time)
    public TextView mTvLeaveTime;
    @BindView(R.id.tv_leave_button)
    public TextView mTvLeaveButton;
    @BindView(R.id.ll_arrive_button_group)
    public LinearLayout mLlArriveButtonGroup;
    @BindView(R.id.ll_arrive_time_group)
    public LinearLayout mLlArriveTimeGroup;
    @BindView(R.id.iv_refresh_arrive)
    public ImageView mIvRefresh;
    @BindView(R.id.scroll_root_view)
    public ScrollView mScrollView;
    @BindView(R.id.tv_visit_remark)
    public TextView mTvRemark;
    @BindView(R.id.tv_photo_title_num)
    public TextView mPhotoNumber;

    /**
     * Three worker threads handed to the photo adapter; shutdownNow in onDestroy stops them with
     * the page.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Set only after the lost-visit dialog is confirmed; it lifts the photo requirement, demands a
     * remark and picks LOSE_VISIT as the status when leaving.
     */
    public boolean lostVisit = false;
    /**
     * Set only in the leave flow, so updateVisitRecordSuccess knows to toast and show the leave
     * time; saves started from back() leave it false.
     */
    public boolean leaving = false;
    public PhotoUploadAdapter photoAdapter;
    /**
     * Record loaded for a visit already in progress; stays null until loadVisitingRecordSuccess
     * receives a non-null record.
     */
    public VisitRecordDetail visitRecordDetail;
    public VisitRecordCreate visitRecordCreate = new VisitRecordCreate();
    /**
     * Accumulates every field the next save sends; arrival, leave, photos, remark and status are
     * all written into this one object.
     */
    public VisitRecordUpdate visitRecordUpdate = new VisitRecordUpdate();
    /**
     * Default step config, replaced when loadVisitStepsSuccess gets a non-null result; its photo
     * number limits the adapter and gates leaving.
     */
    public VisitStepBean visitStep = new VisitStepBean();
    /**
     * Arrival distance from measureDistance, or -1 without customer coordinates; 0 until an
     * arrival fix succeeds, and truncated to int when stamping photos.
     */
    public float distance;
    /**
     * Built on the first lost-visit click and reused on later clicks.
     */
    public SCDialog lostVisitDialog;
    public ZxLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData and setUpView touch them, and initData must set
        // presenter and visitItem before dispatchVisitStatus reads them.
        super.onCreate(savedInstanceState);
        enableNormalTitle();

        setContentView(R.layout.activity_visit_task_detail);
        ButterKnife.bind(this);

        initData();
        setUpView();

        dispatchVisitStatus();
    }

    /**
     * The three checks are independent, so one item can trigger several requests; for example a
     * VISITING item of type VISIT_PLAN loads both the step config and the record. Status and type
     * are compared with enum name() strings, so a null value matches none of them.
     */
    public final void dispatchVisitStatus() {
        if (TextUtils.equals(visitItem.getVisitStatus(), VisitPlanStatusEnum.NOT_VISITED.name())) {
            // 进入时拜访计划未开始执行 调用 创建拜访记录的api
            createVisitRecordRequest();
        }

        // 获取拜访步骤
        if (TextUtils.equals(visitItem.getVisitPlanType(), VisitTypeEnum.VISIT_PLAN.name())
                || TextUtils.equals(visitItem.getVisitPlanType(), VisitTypeEnum.VISIT_PLAN_LOOP.name())) {
            requestVisitSteps();
        }

        if (TextUtils.equals(visitItem.getVisitStatus(), VisitPlanStatusEnum.VISITING.name())) {
            // 刷新数据使用
            requestVisitingRecord();
        }
    }

    public final void requestVisitSteps() {
        presenter.loadVisitSteps(visitItem.getVisitStepsId());
    }

    public final void requestVisitingRecord() {
        // A null or -1 record id leaves nothing to reload, so no request is sent.
        if (visitItem.getVisitRecordId() == null || visitItem.getVisitRecordId() == -1) {
            return;
        }
        this.presenter.loadVisitingRecord(visitItem.getVisitRecordId());
    }

    /**
     * Swaps the arrive buttons for the time row and shows the current hour and minute, e.g. 14 and
     * 30 print as "14：30".
     */
    public final void showArriveTime() {
        mLlArriveButtonGroup.setVisibility(View.GONE);
        mLlArriveTimeGroup.setVisibility(View.VISIBLE);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String time = String.format(Locale.CHINA, "%d：%d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        mTvArriveTime.setText(time);
    }

    /**
     * Same as showArriveTime but for the leave row, shown only after a successful save in the
     * leave flow.
     */
    public final void showLeaveTime() {
        mTvLeaveButton.setVisibility(View.GONE);
        mTvLeaveTime.setVisibility(View.VISIBLE);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String time = String.format(Locale.CHINA, "%d：%d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        mTvLeaveTime.setText(time);
    }

    public final void initData() {
        presenter = new VisitTaskPresent(new VisitTaskRepo(), this);

        visitItem = getIntent().getParcelableExtra(PARAM_VISIT_PLAN);
        if (visitItem == null) {
            // The empty fallback keeps the getters used later from failing on a missing extra.
            visitItem = new VisitPlanListBean.VisitPlanList.VisitItem();
        }
        loadingDialog = new ZxLoadingDialog(this);
    }

    public final void setUpView() {

        // The customer image is set only when a non-empty URL exists, so otherwise the view keeps
        // its default.
        if (visitItem.getPicture() != null && !TextUtils.isEmpty(visitItem.getPicture().getImageUrl())) {
            mSdvImageUrl.setImageURI(visitItem.getPicture().getImageUrl());
        }

        mTvCompanyName.setText(visitItem.getCustomerCompanyName());
        mTvAddress.setText(visitItem.getCustomerAddress());

        // Two fixed order rows and two task rows are added to the flow lists on every start.
        addOrderItem(new FlowLineItemView.EmbedButtonItemModel("订单号：20190222120023"));
        addOrderItem(new FlowLineItemView.EmbedButtonItemModel("订单号：20190222120022"));

        addTaskItem(new FlowLineItemView.EmbedButtonItemModel(true,"竞品上报",true));
        addTaskItem(new FlowLineItemView.EmbedButtonItemModel(true,"活动上报",false));

        // Three-column photo grid; the adapter starts empty with the default step's photo limit,
        // which loadVisitStepsSuccess later resets through setMaxLimit.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvVisitPhoto.setLayoutManager(layoutManager);
        mRvVisitPhoto.setHasFixedSize(true);
        mRvVisitPhoto.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        photoAdapter = new PhotoUploadAdapter(new ArrayList<>(), executor, visitStep.getPhotoNumber(), "uploadNoPlus");
        mRvVisitPhoto.setAdapter(photoAdapter);
    }

    /**
     * Builds one row view from the model and appends it to the given list; addOrderItem and
     * addTaskItem only choose the target list.
     */
    public final void addFlowLineItem(ViewGroup viewGroup, FlowLineItemView.EmbedButtonItemModel itemModel) {
        FlowLineItemView taskItemView = new FlowLineItemView(this);
        taskItemView.setData(itemModel);
        viewGroup.addView(taskItemView);
        if (viewGroup.getChildCount() > 0) {
            taskItemView.setDivieLineVisibity(true);
        }
    }

    public final void addOrderItem(FlowLineItemView.EmbedButtonItemModel itemModel) {
        addFlowLineItem(mLlOrderList, itemModel);
    }

    public final void addTaskItem(FlowLineItemView.EmbedButtonItemModel itemModel) {
        addFlowLineItem(mLlTaskList, itemModel);
    }

    @Override
    public void back() {
        // Leaving the page asks first; on confirm the uploaded photos are copied into the update,
        // a loading dialog shows and the record is saved, and the page then closes in
        // updateVisitRecordSuccess or, for most errors, updateVisitRecordFail.
        final SCDialog dialog = new SCDialog(this);
        dialog.withTitle("确认返回 ?")
                .withContent("拜访任务未执行完，确认返回 ?")
                .withLeftButton("取消")
                .withRightButton("确定", new OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        visitRecordUpdate.setPictures(collectPictureBeans());
                        loadingDialog.show();
                        saveVisitRecord();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @OnClick(R.id.rl_add_visit_remark)
    public void onClickAddVisitRemark() {
        // The current remark is passed in so the editor opens with it; the edited text returns
        // through onActivityResult.
        EditRemarkActivity.start(this, REQ_CODE_REMARK, visitRecordUpdate.getMessage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the remark code is used; the text goes to both the label and the
        // update, so the next save sends it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_REMARK) {
            String remark = data.getStringExtra(EditRemarkActivity.EDITED_REMARK);
            mTvRemark.setText(remark);
            visitRecordUpdate.setMessage(remark);
        }
    }

    @OnClick(R.id.iv_refresh_arrive)
    public void onClickRefreshArrive() {
        // Refresh calls the location fetch directly with no permission check, and each call moves
        // the arrival time to now.
        fetchArriveLocation();
    }

    @OnClick(R.id.tv_lost_visit_button)
    public void onClickLostVisitButton() {
        if (lostVisitDialog == null) {
            lostVisitDialog = new SCDialog(this).withTitle("确认失访 ？")
                    .withContent("如失访，请填写失访备注")
                    .withLeftButton("取消")
                    .withRightButton("确定", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            // Confirming marks the visit lost and then runs the same permission
                            // and arrival-location flow as the arrive button.
                            lostVisit = true;
                            lostVisitDialog.dismiss();
                            requestLocationPermission();
                            // 完善备注信息 滑动到底部
                            mScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    });
        }
        lostVisitDialog.show();
    }

    @OnClick(R.id.tv_arrive_button)
    public void onClickArriveButton() {
        // Arrival always goes through the permission check; a granted permission leads to
        // fetchArriveLocation, either here or from onRequestPermissionsResult.
        requestLocationPermission();
    }

    @OnClick(R.id.tv_leave_button)
    public void onClickLeaveButton() {
        // Checks run in order: arrival time first, then the photo count unless the visit is lost,
        // then a remark for a lost visit. With a photo number of 3 and two uploaded photos, a
        // normal visit stops here with a toast.
        if (TextUtils.isEmpty(visitRecordUpdate.getArrivalTime())) {
            ZxGlobalUtils.toast(this, "请获取抵达时间");
            return;
        }

        // collectPictureBeans skips adapter entries without an online path, so only those entries
        // count toward the requirement.
        visitRecordUpdate.setPictures(collectPictureBeans());
        if (!lostVisit && (visitRecordUpdate.getPictures() == null
                || visitRecordUpdate.getPictures().isEmpty()
                || (visitRecordUpdate.getPictures().size() < visitStep.getPhotoNumber()))) {
            ZxGlobalUtils.toast(this, String.format(Locale.CHINA, "请拍%d张照", visitStep.getPhotoNumber()));
            return;
        }

        if (lostVisit && !TextUtils.isEmpty(visitRecordUpdate.getArrivalTime())
                && TextUtils.isEmpty(visitRecordUpdate.getMessage())) {
            ZxGlobalUtils.toast(this, "请填写备注");
            return;
        }

        // The chosen status is sent with the save that follows the location request.
        if (lostVisit) {
            visitRecordUpdate.setVisitStatus(VisitRecordStatusEnum.LOSE_VISIT.name());
        } else {
            visitRecordUpdate.setVisitStatus(VisitRecordStatusEnum.FINISH_VISIT.name());
        }
        // Set before the request so the success callback shows the leave time.
        leaving = true;
        loadingDialog.show();
        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String addressDetail, double latitude, double longitude) {
                if (!TextUtils.isEmpty(addressDetail)) {
                    mTvLeaveLocation.setText(addressDetail);
                    visitRecordUpdate.setLeaveLocation(addressDetail);
                }

                // A -1 distance shows the location-exception label but is still stored, as "-1.0".
                float distance = measureDistance(latitude, longitude);
                if (distance == -1) {
                    mTvLeaveDistance.setText(getString(R.string.label_location_exception));
                } else {
                    mTvLeaveDistance.setText(String.format(Locale.CHINA, "距客户位置%.1f米", distance));
                }
                visitRecordUpdate.setLeaveDeviation(String.valueOf(distance));

                // The leave time is taken when the fix arrives, then the record is saved.
                visitRecordUpdate.setLeaveTime(DateUtils.getCurrentDataYmdHms());
                saveVisitRecord();
            }

            @Override
            public void onLocationFailure(int errorCode, String errorInfo) {
                // On a failed fix the leave location and deviation stay unset, yet the save still
                // runs, so a location error does not block leaving.
                visitRecordUpdate.setLeaveTime(DateUtils.getCurrentDataYmdHms());
                saveVisitRecord();
                ErrorHandler.locationExceptError(VisitTaskActivity.this, errorCode);
            }
        });
    }

    public final void requestLocationPermission() {
        // Request code 100 is the one matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            fetchArriveLocation();
        }
    }

    public final void fetchArriveLocation() {
        // The loading dialog shown here is dismissed in both callbacks.
        loadingDialog.show();
        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String addressDetail, double latitude, double longitude) {
                // Success and failure both dismiss the dialog and switch to the time row.
                loadingDialog.dismiss();
                showArriveTime();
                if (!TextUtils.isEmpty(addressDetail)) {
                    mTvArriveLocation.setText(addressDetail);
                    visitRecordUpdate.setArrivalLocation(addressDetail);
                }
                // Kept in the field so later photos can be stamped with the arrival distance.
                distance = measureDistance(latitude, longitude);
                if (distance == -1) {
                    mTvArriveDistance.setText(getString(R.string.label_location_exception));
                } else {
                    mTvArriveDistance.setText(String.format(Locale.CHINA, "距客户位置%.1f米", distance));
                }

                visitRecordUpdate.setArrivalDeviation(String.valueOf(distance));
            }

            @Override
            public void onLocationFailure(int errorCode, String errorInfo) {
                loadingDialog.dismiss();
                showArriveTime();
                ErrorHandler.locationExceptError(VisitTaskActivity.this, errorCode);
            }
        });
        // 即刻获取当前时间展示
        visitRecordUpdate.setArrivalTime(DateUtils.getCurrentDataYmdHms());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array, as from a cancelled request, is treated as a denial and only
            // toasts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchArriveLocation();
            } else {
                ZxGlobalUtils.toast(this, getString(R.string.permission_location));
            }
        }
    }

    /**
     * @param latitude 位置纬度
     * @param longitude 位置经度
     * @return 距离客户的距离
     */
    public final float measureDistance(double latitude, double longitude) {
        // 客户没有经纬度信息时返回 -1
        if (visitItem.getLatitude() != null && visitItem.getLongitude() != null) {
            // The customer point is passed first and the device point second; callers print the
            // result with one decimal, e.g. 12.34 shows as "12.3".
            LatLng latLngCustomer = new LatLng(visitItem.getLatitude().doubleValue(), visitItem.getLongitude().doubleValue());
            LatLng latLngCurrent = new LatLng(latitude, longitude);
            return LocationHelper.getInstance(this).getDistanceTwoPoint(latLngCustomer, latLngCurrent);
        }
        return -1;
    }

    @Override
    public void createVisitRecordSuccess(Boolean aBoolean) {

    }

    @Override
    public void createVisitRecordFail(ResponseError error) {
        ErrorHandler.commonError(this, error);
    }

    public final void createVisitRecordRequest() {
        // The create request combines plan item fields with the logged-in user's id as the seller.
        visitRecordCreate.setAreaId(visitItem.getAreaId());
        visitRecordCreate.setCustomerId(visitItem.getVisitCustomerId());
        visitRecordCreate.setSalerId(ZuiXiaAppLike.getLoginInfo().getId());
        visitRecordCreate.setVisitPlanId(visitItem.getId());
        visitRecordCreate.setVisitType(visitItem.getVisitPlanType());
        this.presenter.createVisitRecord(visitRecordCreate);
    }

    @Override
    public void loadVisitStepsSuccess(VisitStepBean visitStep) {
        if (visitStep != null) {
            this.visitStep = visitStep;
        }
        mPhotoNumber.setText(String.format(Locale.CHINA, "(请拍%d张)", this.visitStep.getPhotoNumber()));
        photoAdapter.setMaxLimit(this.visitStep.getPhotoNumber());
    }

    @Override
    public void loadVisitStepsFail(ResponseError error) {

    }

    @Override
    public void loadVisitingRecordSuccess(VisitRecordDetail visitRecord) {
        // A null record leaves the screen unchanged.
        if (visitRecord == null) {
            return;
        }
        visitRecordDetail = visitRecord;

        // 填充已获取的位置信息和时间
        String arrivalTime = visitRecordDetail.getArrivalTime();
        // A stored arrival time shows as hour and minute and is copied into the update in full
        // form, so a resumed visit can leave without fetching arrival again.
        if (!TextUtils.isEmpty(arrivalTime)) {
            mLlArriveButtonGroup.setVisibility(View.GONE);
            mLlArriveTimeGroup.setVisibility(View.VISIBLE);
            mTvArriveTime.setText(DateUtils.getHmFromYmdHm(arrivalTime));
            visitRecordUpdate.setArrivalTime(DateUtils.parseYmdHmToYmdHms(arrivalTime));
        }

        String arrivalLocation = visitRecordDetail.getArrivalLocation();
        if (!TextUtils.isEmpty(arrivalLocation)) {
            mTvArriveLocation.setText(arrivalLocation);
            visitRecordUpdate.setArrivalLocation(arrivalLocation);
        }

        String arrivalDeviation = visitRecordDetail.getArrivalDeviation();
        if (!TextUtils.isEmpty(arrivalDeviation)) {
            // The record builds the display text, while the raw deviation string goes to the
            // update.
            mTvArriveDistance.setText(visitRecordDetail.getArrivalDeviationDisplay(this));
            visitRecordUpdate.setArrivalDeviation(arrivalDeviation);
        }

        // Server pictures fill the adapter capped by the photo number; the update's picture list
        // set next is replaced by collectPictureBeans before the back and leave saves.
        photoAdapter.setData(collectRecordMediaEntities(), visitStep.getPhotoNumber());
        visitRecordUpdate.setPictures(visitRecordDetail.getPictures());

        String message = visitRecordDetail.getMessage();
        if (!TextUtils.isEmpty(message)) {
            mTvRemark.setText(message);
            visitRecordUpdate.setMessage(message);
        }
    }

    @Override
    public void loadVisitingRecordFail(ResponseError error) {
        ErrorHandler.commonError(this, error);
    }

    /**
     * Turns each server picture with a non-empty URL into a media entity holding that online path
     * and upload state 3; null or blank entries are skipped, and a null picture list gives null.
     */
    public final List<MediaEntity> collectRecordMediaEntities() {
        List<PictureBean> pictures = visitRecordDetail.getPictures();
        if (visitRecordDetail == null || pictures == null) {
            return null;
        }
        List<MediaEntity> mediaEntities = new ArrayList<>();

        for (PictureBean pictureBean : pictures) {
            if (pictureBean == null || TextUtils.isEmpty(pictureBean.getImageUrl())) {
                continue;
            }
            MediaEntity entity = new MediaEntity();
            entity.setOnlinePath(pictureBean.getImageUrl());
            entity.setUploadState(3);
            mediaEntities.add(entity);

        }
        return mediaEntities;
    }

    /**
     * 提交当前拜访记录的更新
     */
    public final void saveVisitRecord() {
        // Each save stamps the plan id and the current time as the visit date; the reply goes to
        // updateVisitRecordSuccess or updateVisitRecordFail.
        visitRecordUpdate.setVisitPlanId(visitItem.getId());
        visitRecordUpdate.setVisitDate(DateUtils.getCurrentDataYmdHms());

        this.presenter.updateVisitRecord(visitRecordUpdate);
    }

    /**
     * Reverse of collectRecordMediaEntities: each adapter entry with an online path becomes a
     * picture bean. Null adapter data gives null, and no uploaded entries give an empty list.
     */
    public final List<PictureBean> collectPictureBeans() {
        List<MediaEntity> mediaEntities = photoAdapter.getData();
        if (mediaEntities == null) {
            return null;
        }
        List<PictureBean> pictures = new ArrayList<>();

        for (MediaEntity mediaEntity : mediaEntities) {
            if (mediaEntity == null || TextUtils.isEmpty(mediaEntity.getOnlinePath())) {
                continue;
            }
            PictureBean pictureBean = new PictureBean();
            pictureBean.setImageUrl(mediaEntity.getOnlinePath());
            pictures.add(pictureBean);
        }
        return pictures;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent event) {
        photoAdapter.notifyPhotoChanged(event.getMediaEntity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Upload results are received from the first onStart until onDestroy, so events posted
        // while the page is stopped are still applied to the adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void updateVisitRecordSuccess(Boolean aBoolean) {
        // Every successful save closes the page with RESULT_OK; the leave flow first toasts and
        // shows the leave time.
        loadingDialog.dismiss();
        if (leaving) {
            ZxGlobalUtils.toast(this, "拜访成功");
            showLeaveTime();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void updateVisitRecordFail(ResponseError error) {
        loadingDialog.dismiss();
        ErrorHandler.commonError(this, error);
        // 错误状态不为 1 时关闭页面
        if (error.errorCodeStatus != 1) {
            finish();
        }
    }

    @OnClick(R.id.tv_photo_button)
    public void onClickPhotoButton() {
        // Remaining shots are the photo number minus adapter entries, e.g. 4 required with 1
        // present allows 3.
        int remainCount = visitStep.getPhotoNumber() - photoAdapter.getData().size();
        PhotoLocationInfoEntity photoAndMapEntity=new PhotoLocationInfoEntity();
        photoAndMapEntity.setCustomerName(visitItem.getCustomerCompanyName());
        photoAndMapEntity.setTakePhotoManName(ZuiXiaAppLike.getLoginInfo().getUserName());
        photoAndMapEntity.setTime(DateUtils.getCurrentDateYmdHm());
        // The arrival distance is truncated for the photo stamp, e.g. 12.8 becomes 12.
        photoAndMapEntity.setDeviation((int)distance);
        // Customer coordinates are attached only when both are present.
        if (visitItem.getLatitude()!=null && visitItem.getLongitude()!=null) {
            photoAndMapEntity.setCustomerLatLng(new LatLng(visitItem.getLatitude().doubleValue(), visitItem.getLongitude().doubleValue()));
        }

        PhoenixUtil.goTakePhotoLocation(this, remainCount, photoAndMapEntity, new OnPickerListener() {
            @Override
            public void onPickSuccess(List<MediaEntity> resultList) {
                // Picked results are added to the adapter, capped by the current photo number.
                photoAdapter.addData(resultList, visitStep.getPhotoNumber());
            }

            @Override
            public void onPickFailed(String errorMsg) {
                ZxGlobalUtils.toast(VisitTaskActivity.this, errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_order_button)
    public void onClickOrderButton() {
        // Opens the order page for this plan's customer.
        PlaceOrderActivity.start(this, visitItem.getVisitCustomerId(), "enterTypePlaceOrder");
    }


    @Override
    public void onDestroy() {
        // Cleanup releases the location helper, stops receiving upload events, interrupts upload
        // threads and detaches the presenter before the base teardown.
        LocationHelper.getInstance(this).destroy();
        EventBus.getDefault().unregister(this);
        if (executor != null) {
            executor.shutdownNow();
        }
        this.presenter.detachFromView();
        super.onDestroy();
    }

    @Override
    public void setPresenter(VisitTaskContract.Presenter presenter) {
        // Replaces the presenter built in initData with the one supplied.
        this.presenter = presenter;

    }
}
