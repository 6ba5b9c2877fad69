/*
 * Shows one planned customer visit on an AMap map, with a marker at the customer's coordinates,
 * the user's own location layer, and a panel with the customer's name, address and status. The
 * visit item comes from the intent extra "param_visit_plan", and start() always fills that extra.
 * onCreate runs its steps in a fixed order: the map first, then the data, then the views, the
 * location layer and the marker, because each later step reads aMap, visitItem or latLng set by an
 * earlier one. From the panel, the user can open turn-by-turn routing, the visit task, or the
 * customer's detail page. When the visit task reports success, this screen passes RESULT_OK back
 * to its own caller and closes.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.VisitPlanStatusEnum;
import com.raltetor.zuixia.common.enums.VisitTypeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.ui.activity.crm.DistributorDetailActivity;
import com.raltetor.zuixia.ui.activity.crm.StoreDetailActivity;
import com.raltetor.zuixia.util.MapUtils;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.util.ZxGlobalUtils;

/**
 *  信息地图Map
 */
public class GoVisitMapActivity extends ZXBaseActivity implements AMapLocationListener{

    @BindView(R.id.tv_customer_name)
    public TextView mTvCompanyName;

    @BindView(R.id.tv_address)
    public TextView mTvAddress;

    @BindView(R.id.tv_status)
    public TextView mTvStatus;

    /**
     * Taken from mapView in initMapView, so anything that touches the map must run after that
     * call.
     */
    public AMap aMap;
    /**
     * Created and started in initData and released in onDestroy. onLocationChanged stops it after
     * the first fix.
     */
    public AMapLocationClient locationClient=null;

    private MapView mapView;

    /**
     * Customer position built in initData. It is (0, 0) when the item has no latitude or
     * longitude.
     */
    public LatLng latLng;

    /**
     * Never null once initData has run, because a missing extra is replaced by an empty item.
     */
    public VisitPlanListBean.VisitPlanList.VisitItem visitItem;

    /**
     * 拜访跳转
     */
    public static void start(Activity activity, int reqCode, VisitPlanListBean.VisitPlanList.VisitItem visitItem){
        // Opens this screen for a result, so the caller gets RESULT_OK back through
        // onActivityResult once the visit task completes.
        Intent intent = new Intent(activity,GoVisitMapActivity.class);
        VisitPlanListBean.VisitPlanList.VisitItem temp=visitItem;
        // A null item is swapped for an empty one, so the extra is always present for initData.
        if (temp==null){
            temp=new VisitPlanListBean.VisitPlanList.VisitItem();
        }
        intent.putExtra("param_visit_plan", temp);
        activity.startActivityForResult(intent,reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_visit_map);
        ButterKnife.bind(this);
        // The map must exist before setUpMyLocation and addCustomerMarker use aMap.
        initMapView(savedInstanceState);
        // initData must run before setUpView and addCustomerMarker, which read visitItem and
        // latLng.
        initData();
        setUpView();
        setUpMyLocation();
        addCustomerMarker();
    }

    /**
     * 初始化MapView
     * @param savedInstanceState map bundle
     */
    public final void initMapView(Bundle savedInstanceState) {
        mapView = (MapView)findViewById(R.id.map_view);
        // MapView needs the activity's lifecycle calls forwarded, starting with onCreate and its
        // saved bundle. The overrides further down forward the rest.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
    }

    /**
     * 自返回定位到当前位置
     */
    public final void setUpMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Refresh interval for the my-location layer, given in milliseconds.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomPosition(1);
        // Converts 200 dp to pixels, so the logo margin scales with screen density.
        aMap.getUiSettings().setLogoBottomMargin(SizeUtils.dp2px(200.0F));
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 添加自定义Marker
     */
    public final void addCustomerMarker() {
        aMap.setTrafficEnabled(true);
        // The marker title and snippet come from the raw item fields, while the panel uses the
        // *Display getters.
        aMap.addMarker(new MarkerOptions().position(latLng).title(visitItem.getCustomerCompanyName()).snippet(visitItem.getCustomerAddress()));
        // Only recentres the camera on the customer and keeps the current zoom. With no
        // coordinates, it centres on (0, 0).
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public final void initData() {
        Intent intent = getIntent();
        visitItem = intent.getParcelableExtra("param_visit_plan");
        if (visitItem==null){
            visitItem=new VisitPlanListBean.VisitPlanList.VisitItem();
        }
        // Both coordinates are required. For example, latitude 31.2 and longitude 121.5 give
        // LatLng(31.2, 121.5), while a null in either field gives (0, 0).
        if (visitItem.getLatitude()!= null&&visitItem.getLongitude()!=null){
            latLng = new LatLng(visitItem.getLatitude().doubleValue(),visitItem.getLongitude().doubleValue());
        }else{
            latLng = new LatLng(0, 0);
        }
        // 启动定位,暂时未用到
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(GoVisitMapActivity.this);
        locationClient.startLocation();

    }

    /**
     * 高德自带路线规划
     */
    @OnClick(R.id.view_go_here)
    public void onClickGoHere(View view) {
        // Checks the item's raw coordinates rather than latLng, so the (0, 0) fallback never
        // reaches route planning. The user sees a toast instead.
        if (visitItem.getLatitude()==null||visitItem.getLongitude()==null){
            ZxGlobalUtils.toast(this,"该客户未打点");
        }else{
            MapUtils.startRoutePlanAMap(this,(latLng.latitude),(latLng.longitude));
        }
    }

    @OnClick(R.id.view_visit_now)
    public void onClickGoVisit(View view) {
        // A finished plan only shows a toast. Any other status, including a null one, opens the
        // task screen.
        if (TextUtils.equals(visitItem.getVisitStatus(), VisitPlanStatusEnum.FINISH_VISIT.getCode())){
            ZxGlobalUtils.toast(this,"该拜访计划已经完成");
        }else{
            Intent intent = new Intent(this,VisitTaskActivity.class);
            intent.putExtra("param_visit_plan", visitItem);
            // Request code 1 is the one that onActivityResult matches.
            startActivityForResult(intent,1);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        String address = amapLocation.getAddress();
        // Stopping here turns the client into a one-shot fix, so only the first callback arrives.
        locationClient.stopLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //同时关闭
        if (resultCode == RESULT_OK && requestCode == 1){
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.view_go_customer_detail)
    public void goCustomerDetail(View view) {
        if (visitItem == null||visitItem.getVisitCustomerId()==null){
            ZxGlobalUtils.toast(this,"客户id为空");
        }else{
            // The type is compared to enum constant names. Any type other than PROXY or
            // TERMINAL_SHOP does nothing on tap.
            if (TextUtils.equals(visitItem.getCustomerType(), CustomerTypeEnum.PROXY.name())) {
                DistributorDetailActivity.start(this,visitItem.getVisitCustomerId());
            }else if(TextUtils.equals(visitItem.getCustomerType(), CustomerTypeEnum.TERMINAL_SHOP.name())){
                StoreDetailActivity.start(this,visitItem.getVisitCustomerId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The location client is released before the map view, and both before super.onDestroy().
        locationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    public final void setUpView(){
        mTvCompanyName.setText(visitItem.getCustomerCompanyNameDisplay());
        mTvAddress.setText(visitItem.getCustomerAddressDisplay());
        // For example, plan type "VISIT_PLAN" with a status code whose name is S shows "线内-S". Any
        // other plan type, including null, shows "线外-S".
        boolean isInsideVisitPlan = TextUtils.equals(visitItem.getVisitPlanType(), VisitTypeEnum.VISIT_PLAN.name());
        String status = VisitPlanStatusEnum.getNameByCode(visitItem.getVisitStatus());
        mTvStatus.setText((isInsideVisitPlan?"线内-":"线外-")+status);
    }
}
