/*
 * Province-then-city picker that returns the chosen location to the caller as an activity result.
 * onCreate binds the views and then setupViews builds the API client and reads the entry type from
 * the intent. It starts location lookup only for the customer entry and wires a province list and
 * a city list, each with sticky headers. Choices arrive as EventBus events, which are received
 * only between onStart and onStop. A ProvinceEvent records the province and shows the loading
 * dialog, while a CityEvent or GPSEvent puts the result into an intent and finishes the screen.
 */
package com.raltetor.zuixia.lib.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.raltetor.zuixia.lib.base.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.adapter.CityAdapter;
import com.raltetor.zuixia.lib.base.adapter.ProvinceAdapter;
import com.raltetor.zuixia.lib.base.api.ProvinceCityApi;
import com.raltetor.zuixia.lib.base.common.BaseLibConstant;
import com.raltetor.zuixia.lib.base.event.CityEvent;
import com.raltetor.zuixia.lib.base.event.GPSEvent;
import com.raltetor.zuixia.lib.base.event.ProvinceEvent;
import com.raltetor.zuixia.lib.base.model.Province;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.widgetlib.index.BaseIndexBar;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 省份城市选择
 */
public class CustomerLocationActivity extends ZXBaseActivity {

    /**
     * Entry-type values compared with the intent extra; CAR is also the default when the extra is
     * missing.
     */
    public static final int CAR = 0;//进入类型：车辆
    public static final int CUSTOMER = 1;//进入类型：客户
    public static final int PRICE = 2;//进入类型：价格

    public RecyclerView provinceRecycler;//省份列表
    public RecyclerView cityRecycler;//城市列表
    public BaseIndexBar indexBar;
    public TextView tipLetterView;

    /**
     * Backing list shared with provinceAdapter; getLocationInfo overwrites its first entry with
     * the located place.
     */
    public final List<Province> provinces = new ArrayList<>(40);

    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;

    public String cityName;


    public LinearLayoutManager layoutManager;
    public EmptyLayout emptyLayout;
    public ZxLoadingDialog loadingDialog;

    //定位工具，仅客户入口时创建
    public LocationHelper locationHelper = null;
    /**
     * True only for the CUSTOMER entry. It decides whether a LocationHelper is obtained and is
     * passed on to ProvinceAdapter.
     */
    public boolean isCustomerMode = false;

    public ProvinceCityApi provinceCityApi;

    //进入城市选择界面的来源类型
    public int enterType;
    //省份的名字和代码
    public String provinceName = "";
    /**
     * Both start as "", so the PRICE-entry rule in the CityEvent handler can tell that no province
     * was chosen.
     */
    public String provinceCode = "";

    public CustomerLocationActivity() {
        new ArrayMap<>(27);
        new ArrayMap<>(40);
    }


    private void initViews() {
        //隐藏标题栏的提交按钮
        mTitleSubmit.setVisibility(View.GONE);

        provinceRecycler = findViewById(R.id.baselib_rv_province);
        cityRecycler = findViewById(R.id.baselib_rv_city);
        indexBar = findViewById(R.id.baselib_ib_location);
        emptyLayout = findViewById(R.id.empty_layout);
        tipLetterView = findViewById(R.id.baselib_tv_tipLetter);

        indexBar.setVisibility(View.GONE);

    }

    /**
     * Does nothing unless locationHelper was created, which setupViews does only in customer mode.
     */
    public void getLocationInfo() {
        // 获取当前定位的省份和城市，结果放在列表第一项
        if (locationHelper != null) {
            locationHelper.getProvinceAndCityInfo(new LocationHelper.OnProvinceAndCityListener() {
                @Override
                public void onGetProvinceAndCity(int code, String district, String province, String city) {
                    Province location = new Province();
                    // A positive code counts as failure and gives the "-1" entry. Zero or a
                    // negative code gives "province city" with code "1"; for example, code 0 with
                    // province P and city C shows "P C".
                    if (code > 0) {
                        location.setName("定位失败");
                        location.setCode("-1");
                    } else {
                        location.setName(province + " " + city);
                        location.setCode("1");
                    }
                    // set requires the list to already hold at least one entry; on an empty list
                    // it throws IndexOutOfBoundsException.
                    provinces.set(0, location);
                    // Only the first row is redrawn. This is an item-range change, so the
                    // onChanged header invalidation registered in setupViews does not run for it.
                    provinceAdapter.notifyItemChanged(0);
                }
            });
        }
    }

    public final void setupViews() {
        provinceCityApi = ZxRetrofitFactory.getInstance().create(ProvinceCityApi.class);
        loadProvinces();

        //获取从哪里进入到城市选择界面
        enterType = getIntent().getIntExtra(BaseLibConstant.CAR_OR_CUSTOMER_LOCATION_ENTER_TYPE, CAR);

        isCustomerMode = enterType == CUSTOMER;

        if (isCustomerMode) {//客户入口需要定位
            locationHelper = LocationHelper.getInstance(CustomerLocationActivity.this);
        }

        loadingDialog = new ZxLoadingDialog(this);

        provinceAdapter = new ProvinceAdapter(this, provinces, isCustomerMode);
        provinceRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        provinceRecycler.setLayoutManager(layoutManager);
        provinceRecycler.setAdapter(provinceAdapter);

        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(provinceAdapter);
        provinceRecycler.addItemDecoration(decoration);
        // Sticky header positions are cached by the decoration, so they are dropped whenever the
        // whole data set changes.
        provinceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        cityAdapter = new CityAdapter(this);
        cityAdapter.setEnterType(enterType);//将进入来源设置进去
        cityRecycler.setHasFixedSize(true);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityRecycler.setAdapter(cityAdapter);

        final StickyRecyclerHeadersDecoration cityDecor = new StickyRecyclerHeadersDecoration(cityAdapter);
        cityRecycler.addItemDecoration(cityDecor);
        cityAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                cityDecor.invalidateHeaders();
            }
        });

        ViewGroup.LayoutParams cityLp = cityRecycler.getLayoutParams();
        // The city list takes two thirds of the screen width, multiplied before dividing; a 1080
        // px display gives 720 px.
        cityLp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() * 2 / 3;
        cityRecycler.setLayoutParams(cityLp);

        provinceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The visibility check makes the slide-out run only once per opening of the city
                // list. The list is set INVISIBLE so it keeps its layout space, slides right by
                // its own width over 200 ms, and the province selection is cleared.
                if (cityRecycler.getVisibility() == View.VISIBLE) {
                    // 下面部分的代码是实现手指在省份列表上滑动时，城市列表自动划出动画。
                    cityRecycler.setVisibility(View.INVISIBLE);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, cityRecycler.getWidth(), 0, 0);
                    translateAnimation.setDuration(200);
                    cityRecycler.startAnimation(translateAnimation);
                    provinceAdapter.clearSelection();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Tapping the empty layout repeats the province request as a retry.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProvinces();
            }
        });

        emptyLayout.showLoading();
        loadProvinces();
    }

    public final void loadProvinces() {
        // enqueue runs the request asynchronously, and Retrofit delivers the callback on Android's
        // main thread.
        provinceCityApi.loadProviceCity().enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean responseObject) {

            }

            @Override
            public void onFailed(ResponseError error) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.baselib_activity_car_location);
        initViews();
        setupViews();


    }

    public final void onProvinceChosen(String code) {

    }

    /**
     * 接收省份选择事件，记录省份名称和代码
     */
    @Subscribe
    public void onEvent(ProvinceEvent event) {
        // Name and code are kept so that the later CityEvent can add them to the result.
        provinceName = event.getName();
        provinceCode = event.getCode();
        loadingDialog.show();
        onProvinceChosen(event.getCode());
    }

    @Override
    public void onStart() {
        // Registration is paired with unregister in onStop, so events posted while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * 获取从城市选择界面点击城市传来的城市代码和名称
     */
    @Subscribe
    public void onEvent(CityEvent event) {
        cityName = event.getName();
        Intent intent = new Intent();
        // car_location is built before the "全国" default below, so it uses provinceName as it was
        // at this point; with no province chosen it starts with an empty name and a space.
        intent.putExtra("car_location", provinceName + " " + cityName);
        intent.putExtra("city_code", event.getCode());
        intent.putExtra("province_code", provinceCode);
        intent.putExtra("city_name", cityName);
        /**
         * 价格入口下城市代码和省份名称都为空时，省份名称为全国
         * */
        if (TextUtils.isEmpty(event.getCode()) && enterType == PRICE && TextUtils.isEmpty(provinceName)) {
            provinceName = "全国";
        }
        intent.putExtra("province_name", provinceName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe
    public void onEvent(GPSEvent event) {
        // A GPS choice returns only car_location, without the code or name extras a CityEvent
        // adds.
        Intent intent = new Intent();
        intent.putExtra("car_location", event.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

}
