/*
 * Shows one store customer: a header with picture, level, name, address and day text, plus two
 * tabs in a view pager. onCreate reads the customerId extra, builds the CRM API and request, sets
 * up tabs, pager and an operations popup, then locates the device and loads the detail with those
 * coordinates. customerDetail stays null until a detail request succeeds, and the order and route
 * actions depend on it. The "locate again" operation checks permission, takes a fresh fix, posts
 * it as the customer's location, then reloads the detail.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.crm.StoreDetailPageAdapter;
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
import com.raltetor.zuixia.ui.fragment.crm.StoreDetailBaseInfoFragment;
import com.raltetor.zuixia.util.MapUtils;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Descripe:门店详情信息
 */

public class StoreDetailActivity extends ZXBaseActivity {
	/**
	 * The order in tabTitles is the tab order and is also handed to the page adapter; setUpView
	 * casts page 0 to StoreDetailBaseInfoFragment.
	 */
	public static final String TAB_BASE_INFO = "基本信息";
	public static final String TAB_BUSINESS_ACTIVITY = "业务动态";

	public static final String[] tabTitles = {TAB_BASE_INFO, TAB_BUSINESS_ACTIVITY};

	@BindView(R.id.customer_img_sdv) public SimpleDraweeView mCustomerImgSdv;
	@BindView(R.id.customer_level_tv) public TextView mCustomerLevelTv;
	@BindView(R.id.customer_name_tv) public TextView mCustomerNameTv;
	@BindView(R.id.not_visit_and_place_order_day_tv) public TextView mNotVisitAndPlaceOrderTv;
	@BindView(R.id.customer_address_tv) public TextView mCustomerAddressTv;
	@BindView(R.id.un_handle_order_tv) public TextView mUnHandleOrderTv;

	@BindView(R.id.goods_img_sdv) public SimpleDraweeView mGoodsImgSdv;
	@BindView(R.id.goods_number_of_item_tv) public TextView mGoodsNumberOfItemTv;
	@BindView(R.id.order_number_tv) public TextView mOrderNumberTv;
	@BindView(R.id.order_time_tv) public TextView mOrderTimeTv;
	@BindView(R.id.order_amount_tv) public TextView mOrderAmountTv;
	@BindView(R.id.operate_place_order_tv) public TextView mOperatePlaceOrderTv;

	@BindView(R.id.store_detail_scroll_view) public ScrollView mScrollView;
	@BindView(R.id.store_detail_table_layout) public TabLayout mTabLayout;
	@BindView(R.id.store_detail_view_page) public WrapContentHeightViewPager mViewPage;
	@BindView(R.id.empty_layout) public EmptyLayout mEmptyLayout;
	@BindView(R.id.root_view) public View mRootView;

	/**
	 * Holds -1 when the starting intent carried no extra, and that value goes into the detail and
	 * update requests unchanged.
	 */
	public int customerId;
	public CustomerApi customerApi;
	public CustomerDetailRequest detailRequest;
	/**
	 * Reset on each locateAndLoad call so that only the first successful fix of that call sends
	 * the detail request.
	 */
	public boolean located = false;
	public CustomerDetail customerDetail;
	public StoreDetailPageAdapter pageAdapter;
	public StoreDetailBaseInfoFragment baseInfoFragment;
	public OperationContainer operationContainer;

	/**
	 * The id travels as the "customerId" int extra, the same key getExtraData reads.
	 */
	public static void start(Context context, int customerId) {
		Intent intent = new Intent(context, StoreDetailActivity.class);
		intent.putExtra("customerId", customerId);
		context.startActivity(intent);
	}

	public final void getExtraData() {
		Intent intent = getIntent();
		customerId = intent.getIntExtra("customerId", -1);
	}

	@OnClick(R.id.operate_place_order_tv)
	public void goPlaceOrder() {
		// Nothing to order for before the first detail request has succeeded.
		if (customerDetail == null) return;
		PlaceOrderActivity.start(this, customerDetail.getId(), "enterTypePlaceOrder");
	}

	/**
	 * Opens the sale order list with no extras, so nothing about this customer is passed to that
	 * screen.
	 */
	@OnClick(R.id.un_handle_order_layout)public void goUnHandleOrder(){startActivity(new Intent(this, SaleOrderListActivity.class));}

	/**
	 * Must run after getExtraData, because the request captures customerId when it is built;
	 * coordinates are added later by locateAndLoad.
	 */
	public final void initData() {
		customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);
		detailRequest = new CustomerDetailRequest(customerId);
	}

	public final void setUpTabs() {
		final LayoutInflater layoutInflater = LayoutInflater.from(this);
		for (int i = 0; i < tabTitles.length; i++) {
			TabLayout.Tab tab = mTabLayout.newTab();
			// Inflating with a null parent and no attach leaves the layout params to the tab that
			// receives the custom view.
			View tabContainerView = layoutInflater.inflate(R.layout.table_layout_tab_title, null, false);
			TextView tabTitleTv = (TextView) tabContainerView.findViewById(R.id.tab_title_tv);
			String title = tabTitles[i];
			tabTitleTv.setText(title);
			tab.setCustomView(tabContainerView);
			mTabLayout.addTab(tab);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the content view must exist before ButterKnife.bind, binding before
		// setUpView touches views, and initData before locateAndLoad uses detailRequest.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		enableMoreTitle();
		ButterKnife.bind(this);
		getExtraData();
		initData();
		setUpView();
		locateAndLoad();
	}

	@Override
	public void onDestroy() {
        LocationHelper.getInstance(this).destroy();
		super.onDestroy();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code checkLocationPermission requests with; only the first result is checked
        // because one permission was asked for.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locateAndUpdate();
                }else{
                    ZxGlobalUtils.toast(this, "未开启定位权限,请到【设置】开启权限");
                }
                break;
            default:
                break;
        }
    }

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		/**设置TabLayout的状态*/
		int position = savedInstanceState.getInt("tabPosition");
		mViewPage.setCurrentItem(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		// Saved under the key that onRestoreInstanceState reads back.
		int position = mTabLayout.getSelectedTabPosition();
		outState.putInt("tabPosition", position);
	}

    /**
     * With the permission already held this goes straight to locateAndUpdate; otherwise the
     * dialog's answer arrives in onRequestPermissionsResult under code 100.
     */
    public final void checkLocationPermission(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    100);
        }else{
            locateAndUpdate();
        }
    }

	public final void requestCustomerDetail() {
        // Serves the first load, retries and the reload after a location update. Non-null data
        // hides the empty layout and refreshes the header and, if set, the base-info fragment.
        // Null data shows the empty state, and a failure shows the error state before the common
        // handler reports it.
        customerApi.loadCustomerDetail(detailRequest).enqueue(new StandCallback<CustomerDetail>() {
            @Override
            public void onSuccess(CustomerDetail data) {
                if (data != null) {
                    mEmptyLayout.hide();
					customerDetail = data;
					setUpCustomerItem(customerDetail);
                    if (baseInfoFragment != null) {
                        baseInfoFragment.setUpView(customerDetail);
                    }
                }else{
                    mEmptyLayout.showEmpty();
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                mEmptyLayout.showError();
                ErrorHandler.commonError(StoreDetailActivity.this, error);
            }
        });
    }

    public final void locateAndLoad(){
        mEmptyLayout.showLoading();
        located = false;
        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                detailRequest.setLatitude(latitude);
                detailRequest.setLongitude(longitude);
                // If success fires repeatedly, the coordinates are refreshed every time but only
                // the first success sends the request; three fixes give one request.
                if (!located) {
                    requestCustomerDetail();
                    located = true;
                }
            }

            @Override
            public void onLocationFailure(int errorCode, String errorMessage) {
                // A failed fix still loads the detail, using whatever coordinates detailRequest
                // already holds.
                requestCustomerDetail();
            }
        });
    }

    public final void locateAndUpdate(){
        // Unlike locateAndLoad, every successful fix posts an update, and a failure only reports
        // the map error code without reloading.
        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                updateCustomerLocation(address, latitude, longitude);
            }

            @Override
            public void onLocationFailure(int errorCode, String errorMessage) {
                ErrorHandler.mapExceptError(StoreDetailActivity.this, errorCode);
            }
        });
    }

	public void setUpCustomerItem(CustomerDetail customerDetail) {
		// Assigning before the null check means a null argument clears customerDetail and leaves
		// the header views unchanged.
		this.customerDetail = customerDetail;
		if(customerDetail == null) return;

		// The picture is replaced only when a URL is present, so an empty URL keeps whatever image
		// was shown before.
		if (!TextUtils.isEmpty(customerDetail.getFirstPictureUrl())) {
			mCustomerImgSdv.setImageURI(customerDetail.getFirstPictureUrl());
		}

		if (!TextUtils.isEmpty(customerDetail.getCustomerLevelName())) {
			mCustomerLevelTv.setVisibility(View.VISIBLE);
			mCustomerLevelTv.setText(customerDetail.getCustomerLevelName());
		}else{
			mCustomerLevelTv.setVisibility(View.GONE);
		}

		mCustomerNameTv.setText(customerDetail.getUserNameDisplay());
		mCustomerAddressTv.setText(customerDetail.getTerminalAddressTempNo());
		mNotVisitAndPlaceOrderTv.setText(customerDetail.getNotVisitAndPlaceOrderDay());
	}

	/**初始化控件信息*/
	public final void setUpView() {
		// Tabs are added before the pager is wired; the two listeners below keep the tab selection
		// and the page in step in both directions.
		setUpTabs();
		pageAdapter = new StoreDetailPageAdapter(getSupportFragmentManager(), tabTitles);
		mViewPage.setAdapter(pageAdapter);
		mViewPage.setCurrentItem(0, true);
		mViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPage));
		mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				locateAndLoad();
			}
		});
		// Keeps page 0 as the base-info fragment that requestCustomerDetail fills after each
		// successful load.
		baseInfoFragment = (StoreDetailBaseInfoFragment) pageAdapter.getItem(0);
		setUpOperations();
	}

	@OnClick(R.id.operate_go_here_layout)
	public void startRoutePlanAMap() {
		// Both boxed coordinates must be non-null before routing; otherwise a toast tells the user
		// the customer has no location marked.
		if(customerDetail != null && customerDetail.getLatitude() != null && customerDetail.getLongitude() != null){
			MapUtils.startRoutePlanAMap(this, customerDetail.getLatitude().doubleValue(), customerDetail.getLongitude().doubleValue());
		}else{
			ZxGlobalUtils.toast(this, "该客户未打点");
		}
	}

	@Override
	public void submit() {
		// Needs operationContainer, so setUpOperations must have run first; the popup is anchored
		// to the root view at the bottom.
		operationContainer.getWindow().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
	}

	public final void setUpOperations() {
		operationContainer = new OperationContainer(this);
		List<Operation> operations = new ArrayList<>();
		OperationFactory factory = new OperationFactory(new Operation.OnItemClickListener() {
			@Override
			public void onItemClick(Operation operation) {
				// Only LOCATION_AGAIN has an action, but any click, handled or not, closes the
				// popup.
				switch (operation.getType()){
					case LOCATION_AGAIN:
						checkLocationPermission();
						break;
					default:
						break;
				}
				operationContainer.getWindow().dismiss();
			}
		});
		operations.add(factory.createOperation(OperationType.LOCATION_AGAIN));
		operationContainer.setOperation(operations);
	}

    /**
     * The fix is sent as both address and marked address for customerId. On success the detail is
     * reloaded so the header and route target reflect the new position; a failure only reports the
     * error.
     */
    public final void updateCustomerLocation(String address, double latitude, double longitude){
        CustomerUpdateRequest updateRequest = new CustomerUpdateRequest();
        updateRequest.setLatitude(latitude);
        updateRequest.setLongitude(longitude);
        updateRequest.setAddress(address);
        updateRequest.setMarkAddress(address);
        updateRequest.setId(customerId);
        customerApi.updateCustomerInfo(updateRequest).enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                requestCustomerDetail();
                ZxGlobalUtils.toast(StoreDetailActivity.this, "定位信息，更新成功");
            }

            @Override
            public void onFailed(ResponseError error) {
                ErrorHandler.commonError(StoreDetailActivity.this, error);
            }
        });
    }
}
