/*
 * Shows one customer's detail: a header with picture, level, name, address and days without a
 * visit or order, plus a two-tab pager whose first page gets the same detail. onCreate reads
 * customerId, builds the API and request, sets up tabs and pager, then calls requestLocation,
 * which puts the device's position into the detail request before loading it, and still loads if
 * locating fails. Tapping the empty layout reruns requestLocation. The toolbar's submit opens a
 * bottom popup whose one operation checks location permission, takes the current position, saves
 * it as the customer's address and reloads the detail.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.crm.DistributorDetailPageAdapter;
import com.raltetor.zuixia.api.crm.CustomerApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.widgetlib.operation.Operation;
import com.raltetor.zuixia.lib.widgetlib.operation.OperationContainer;
import com.raltetor.zuixia.lib.widgetlib.operation.OperationFactory;
import com.raltetor.zuixia.lib.widgetlib.operation.OperationType;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.crm.CustomerDetail;
import com.raltetor.zuixia.model.crm.CustomerDetailRequest;
import com.raltetor.zuixia.model.crm.CustomerUpdateRequest;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.good.PlaceOrderActivity;
import com.raltetor.zuixia.ui.activity.order.SaleOrderListActivity;
import com.raltetor.zuixia.ui.fragment.crm.DistributorDetailBaseInfoFragment;
import com.raltetor.zuixia.util.MapUtils;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情页面
 */


public class DistributorDetailActivity extends ZXBaseActivity {
    /**
     * The tab titles are shown as-is; TAB_TITLES fixes their order, and the same array goes to the
     * page adapter so tab i and page i line up.
     */
    public static final String TAB_BASE_INFO = "基本信息";
    public static final String TAB_BUSINESS_ACTIVITY = "业务动态";

    public static final String[] TAB_TITLES = {TAB_BASE_INFO, TAB_BUSINESS_ACTIVITY};

    @BindView(R.id.root_view)
    public View mRootView;
    @BindView(R.id.distributor_detail_table_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.distributor_detail_view_page)
    public WrapContentHeightViewPager mViewPage;
    @BindView(R.id.customer_img_sdv)
    public SimpleDraweeView mCustomerImgSdv;
    @BindView(R.id.customer_level_tv)
    public TextView mCustomerLevelTv;
    @BindView(R.id.customer_name_tv)
    public TextView mCustomerNameTv;
    @BindView(R.id.customer_address_tv)
    public TextView mCustomerAddressTv;
    @BindView(R.id.un_handle_order_tv)
    public TextView mUnHandleOrderTv;
    @BindView(R.id.not_visit_and_place_order_day_tv)
    public TextView mNotVisitPlaceOrderTv;
    @BindView(R.id.order_number_tv)
    public TextView mOrderNumberTv;
    @BindView(R.id.order_amount_tv)
    public TextView mOrderAmountTv;
    @BindView(R.id.order_time_tv)
    public TextView mOrderTimeTv;
    @BindView(R.id.goods_img_sdv)
    public SimpleDraweeView mGoodsImgSdv;
    @BindView(R.id.goods_number_of_item_tv)
    public TextView mGoodsNumberOfItemTv;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    /**
     * Read from the intent, or -1 when absent; it keys both the detail request and the location
     * update.
     */
    public int customerId;
    public CustomerDetailRequest detailRequest;
    public CustomerApi customerApi;
    /**
     * Null until a detail load succeeds with a body; the route and order buttons check it.
     */
    public CustomerDetail customerDetail;
    public OperationFactory operationFactory;
    public OperationContainer operationContainer;
    public DistributorDetailPageAdapter pageAdapter;
    public DistributorDetailBaseInfoFragment baseInfoFragment;
    /**
     * Set after the first position of a requestLocation call has triggered a load, so further
     * position callbacks from the same call only refresh the coordinates.
     */
    public boolean locationReady = false;

    /**
     * The extra key must match the one getExtraData reads.
     */
    public static void start(Context context, int customerId) {
        Intent intent = new Intent(context, DistributorDetailActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableMoreTitle();
        setContentView(R.layout.activity_distributor_detail);
        // Binding must come before setUpView and requestLocation, which use the bound tab layout,
        // pager and empty layout.
        ButterKnife.bind(this);
        getExtraData();
        initData();
        setUpView();

        // Runs last because it uses mEmptyLayout and detailRequest, both set up above.
        requestLocation();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the key written in onSaveInstanceState; getInt yields 0, the first tab, when the
        // key is absent.
        int index = savedInstanceState.getInt("tabPosition");
        mViewPage.setCurrentItem(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        int index = mTabLayout.getSelectedTabPosition();
        outState.putInt("tabPosition", index);
    }

    @Override
    public void onDestroy() {
        // The location listeners set in this class reach this activity's views and fields, so the
        // helper is torn down here before the activity goes.
        LocationHelper.getInstance(this).destroy();
        super.onDestroy();
    }

    public final void getExtraData() {
        Intent intent = getIntent();
        customerId = intent.getIntExtra("customerId", -1);
    }

    public final void initData() {
        customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);
        // The request starts with only the id; requestLocation adds coordinates before the first
        // load.
        detailRequest = new CustomerDetailRequest(customerId);
    }

    public final void setUpView() {
        initTabs();
        pageAdapter = new DistributorDetailPageAdapter(getSupportFragmentManager(), TAB_TITLES);
        mViewPage.setAdapter(pageAdapter);
        mViewPage.setCurrentItem(0, true);

        // These two listeners keep tab selection and pager page in step in both directions.
        mViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPage));
        // Tapping the empty layout restarts the whole locate-then-load sequence rather than only
        // reloading the detail.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });

        // Kept so loadCustomerDetail can push the loaded detail into the base-info page.
        baseInfoFragment = (DistributorDetailBaseInfoFragment) pageAdapter.getItem(0);
    }

    public final void initTabs() {
        LayoutInflater inflater = LayoutInflater.from(this);
        //tab布局
        View tabView;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab itemTab = mTabLayout.newTab();
            // Each tab gets its own title view, inflated without a parent and then handed to the
            // tab as its custom view.
            tabView = inflater.inflate(R.layout.table_layout_tab_title, null, false);
            TextView titleView = (TextView) tabView.findViewById(R.id.tab_title_tv);
            titleView.setText(TAB_TITLES[i]);
            itemTab.setCustomView(tabView);
            mTabLayout.addTab(itemTab);
        }
    }

    public final void loadCustomerDetail() {
        customerApi.loadCustomerDetail(detailRequest).enqueue(new StandCallback<CustomerDetail>() {
            @Override
            public void onSuccess(CustomerDetail customerDetail) {
                // A successful call with no body shows the empty state; otherwise the header and
                // the base-info page are filled from the same object.
                if (customerDetail != null) {
                    mEmptyLayout.hide();
                    DistributorDetailActivity.this.customerDetail = customerDetail;
                    setUpCustomerItem(DistributorDetailActivity.this.customerDetail);
                    if (null != baseInfoFragment) {
                        baseInfoFragment.setUpView(DistributorDetailActivity.this.customerDetail);
                    }
                } else {
                    mEmptyLayout.showEmpty();
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                // From this error state, tapping the empty layout reruns requestLocation.
                mEmptyLayout.showError();
                ErrorHandler.commonError(DistributorDetailActivity.this, error);
            }
        });
    }

    @OnClick(R.id.start_roue_plan_amap_tv)
    public void startRoutePlanAMap() {
        // Both coordinates are nullable objects and must be present before route planning;
        // otherwise a toast says the customer has not been marked on the map.
        if (null != customerDetail && null != customerDetail.getLatitude()
                && null != customerDetail.getLongitude()) {
            MapUtils.startRoutePlanAMap(DistributorDetailActivity.this, customerDetail.getLatitude().doubleValue(),
                    customerDetail.getLongitude().doubleValue());
        } else {
            ZxGlobalUtils.toast(DistributorDetailActivity.this, "该客户未打点");
        }
    }

    /**
     * 下单
     */
    @OnClick(R.id.place_order_btn)
    public void goPlaceOrder() {
        // Nothing to order for before the first detail request has succeeded.
        if (customerDetail == null) return;
        // The order uses the id from the loaded detail, not customerId from the intent, with a
        // fixed entry-type string.
        PlaceOrderActivity.start(DistributorDetailActivity.this, customerDetail.getId(), "enterTypePlaceOrder");
    }

    /**
     * 未处理订单
     */
    @OnClick(R.id.un_handle_order_tv)
    public void goUnHandleOrder() {
        // The sale order list opens with no extras, so nothing here narrows it to this customer.
        Intent intent = new Intent(DistributorDetailActivity.this, SaleOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the detail and fills the header; a null detail returns early and leaves the views as
     * they were.
     */
    public void setUpCustomerItem(CustomerDetail customerDetail) {
        this.customerDetail = customerDetail;
        if (null == this.customerDetail) {
            return;
        }
        // Picture and address are only overwritten when non-empty, so an empty value leaves
        // whatever the view showed before; the level view is hidden instead.
        if (!TextUtils.isEmpty(customerDetail.getFirstPictureUrl())) {
            mCustomerImgSdv.setImageURI(this.customerDetail.getFirstPictureUrl());
        }

        // 渲染等级控件
        if (!TextUtils.isEmpty(this.customerDetail.getCustomerLevelName())) {
            mCustomerLevelTv.setVisibility(View.VISIBLE);
            mCustomerLevelTv.setText(this.customerDetail.getCustomerLevelName());
        } else {
            mCustomerLevelTv.setVisibility(View.GONE);
        }

        mCustomerNameTv.setText(this.customerDetail.getUserNameDisplay());
        // 渲染地址控件
        if (!TextUtils.isEmpty(this.customerDetail.getTerminalAddress())) {
            mCustomerAddressTv.setText(this.customerDetail.getTerminalAddress());
        }

        //渲染【未拜访     天，未下单     天】
        mNotVisitPlaceOrderTv.setText(this.customerDetail.getNotVisitAndPlaceOrderDay());
    }

    @Override
    public void submit() {
        // The popup and its operation list are built once, on the first call, and later calls only
        // show the same popup again.
        if (null == operationContainer) {
            operationContainer = new OperationContainer(this);
        }
        if (null == operationFactory) {
            operationFactory = new OperationFactory(new Operation.OnItemClickListener() {
                @Override
                public void onItemClick(Operation operation) {
                    // The popup is dismissed before the chosen operation runs; only LOCATION_AGAIN
                    // does anything.
                    operationContainer.getWindow().dismiss();
                    switch (operation.getType()) {
                        case LOCATION_AGAIN:
                            requestLocationPermission();
                            break;
                        default:
                            break;
                    }
                }
            });

            List<Operation> operations = new ArrayList<>();
            operations.add(operationFactory.createOperation(OperationType.LOCATION_AGAIN));
            operationContainer.setOperation(operations);
        }

        // Shown anchored to the bottom of the root view with no offset.
        operationContainer.getWindow().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the one requestLocationPermission passes; other codes are ignored here.
        switch (requestCode) {
            case 100:
                // 请求被中断时 grantResults 为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locateCustomer();
                } else {
                    ZxGlobalUtils.toast(this, "未开启定位权限,请到【设置】开启权限");
                }
                break;
        }
    }

    /**
     * With permission already granted this locates at once; otherwise locateCustomer runs later
     * from onRequestPermissionsResult if the user grants it.
     */
    public final void requestLocationPermission() {
        // 定位需要检测权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {// 如果没有定位权限时,先请求定位权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    100);
        } else {
            locateCustomer();
        }
    }

    public final void requestLocation() {
        // Resetting the flag lets each call, including retries from the empty layout, trigger one
        // load.
        mEmptyLayout.showLoading();
        locationReady = false;
        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                // Coordinates are written on every success callback, even after the load has been
                // sent.
                detailRequest.setLatitude(latitude);
                detailRequest.setLongitude(longitude);

                if (!locationReady) {
                    loadCustomerDetail();
                    locationReady = true;
                }
            }

            @Override
            public void onLocationFailure(int code, String msg) {
                // Failure still loads the detail, with whatever coordinates the request already
                // holds, possibly none.
                loadCustomerDetail();
            }
        });
    }

    /**
     * 获取当前位置并更新为客户位置
     */
    public final void locateCustomer() {
        // Unlike requestLocation, this does not touch the empty layout; a position is sent to the
        // server as the customer's new location.
        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                updateCustomerLocation(address, latitude, longitude);
            }

            @Override
            public void onLocationFailure(int code, String msg) {
                //定位失败的异常处理
                ErrorHandler.mapExceptError(DistributorDetailActivity.this, code);
            }
        });
    }


    /**
     * 更新当前定位
     */
    public final void updateCustomerLocation(String address, double latitude, double longitude) {
        // The same address text fills both address and markAddress, and the id is the intent's
        // customerId.
        CustomerUpdateRequest request = new CustomerUpdateRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setAddress(address);
        request.setMarkAddress(address);
        request.setId(customerId);

        customerApi.updateCustomerInfo(request).enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                // Reloading makes the header and the route button use the saved position.
                loadCustomerDetail();
                ZxGlobalUtils.toast(DistributorDetailActivity.this, "定位信息，更新成功");
            }

            @Override
            public void onFailed(ResponseError error) {
                // On failure nothing is reloaded, so the header keeps the old position.
                ErrorHandler.commonError(DistributorDetailActivity.this, error);
            }
        });
    }
}
