/*
 * Shows a paged, filterable list of distributor customers. It builds a CustomerChoiceBean filter,
 * sends it with a page number to CustomerApi.searchCustomerList, and fills a
 * DistributorListAdapter ten items at a time. Filter bar taps, swipe-to-refresh, the empty-layout
 * tap, child activity results and location fixes all go through reloadFromFirstPage, which resets
 * pageNo to 1 and requests again; the adapter's load-more callback requests the current pageNo
 * instead. pageNo is shared state: it advances only after a full page arrives, and a response for
 * any other page is dropped. Level choices are fetched on demand until a non-empty list is held,
 * then offered in a drop-down popup whose selection is added to each request.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.crm.DistributorListAdapter;
import com.raltetor.zuixia.api.crm.CustomerApi;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseFragment;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.crm.CustomerChoiceBean;
import com.raltetor.zuixia.model.crm.CustomerListBean;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.model.widget.TickChooseEntity;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.crm.choice.DistributorChoiceActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.popwindow.ZxTickChooseListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DistributorListFragment extends ZXBaseFragment {

    public static final String TAG = "distributorListFragment";

    /**
     * Returns a new fragment with no arguments on each call. All setup happens later, in
     * onCreateView.
     */
    public static DistributorListFragment getInstance() {
        return new DistributorListFragment();
    }

    @BindView(R.id.filter_view)
    public FilterView mFilterView;
    @BindView(R.id.refresh_layout_distributor_list)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_distributor_list)
    public RecyclerView mDistributorListRv;
    @BindView(R.id.distributor_total_tv)
    public TextView mDistributorTv;    // 显示经销商数量

    /**
     * Set in onAttach by casting the host. Any host other than MainActivity makes that cast throw
     * ClassCastException.
     */
    public MainActivity activity;

    public Unbinder unbinder;

    /**
     * Kept across view recreation. onCreateView reuses it, so binding and setup run once per
     * fragment instance.
     */
    public View rootView;

    public DistributorListAdapter adapter;

    public ZxLoadingDialog loadingDialog;

    public CustomerChoiceBean choiceBean;  // 筛选项逻辑处理对象

    public List<CustomerLevel> customerLevels = new ArrayList<>();  // 经销商的级别列表数据
    /**
     * Null means no level filter. It is set from the popup's chosen key and copied into every list
     * request.
     */
    public Integer customerLevelId;    // 经销商的筛选级别id
    public ZxTickChooseListPopup tickChoosePopup;  //经销商级别筛选弹出框

    public CustomerApi customerApi;
    public CustomerConfigApi customerConfigApi;

    public boolean locationLoaded = false;     // 是否已定位成功

    /**
     * The 1-based page to request next. reloadFromFirstPage resets it to 1, and it is incremented
     * only after a page of exactly 10 items.
     */
    public int pageNo = 1;     // 请求分页第几页

    /**
     * Must run after onAttach, because the loading dialog is built with activity. onCreateView
     * calls it, and onCreateView follows onAttach. The filter starts as a PROXY-type
     * CustomerChoiceBean.
     */
    public final void initDependencies() {
        customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);
        customerConfigApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
        choiceBean = new CustomerChoiceBean(CustomerTypeEnum.PROXY.name());
        loadingDialog = new ZxLoadingDialog(activity);
    }

    /**
     * The adapter starts with an empty list. Items arrive only through requestDistributorList,
     * which replaces the data for page 1 and appends it for later pages.
     */
    public final void setupRecyclerView() {
        mDistributorListRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DistributorListAdapter(new ArrayList<CustomerListBean.CustomerItemBean>(), activity);
        mDistributorListRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isLoadMoreEnable turns false after a page shorter than 10, so no request is sent
                // past the last page.
                if (adapter.isLoadMoreEnable()) {
                    requestDistributorList();
                }
            }
        }, mDistributorListRv);
    }

    public final void setupListeners() {
        mFilterView.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec spec, int position) {
                // Positions follow the filter bar's item order: 0 opens the level popup, 1 toggles
                // nearby search and 2 opens the filter screen.
                switch (position) {
                    case 0:     //经销商级别选择
                        loadCustomerLevels();
                        break;
                    case 1:     //就近经销商
                        // The nearby flag follows the item's selected state. Turning it on waits
                        // for a location before reloading. Turning it off reloads at once, and
                        // requestDistributorList then clears the stored coordinates.
                        choiceBean.setNearby(spec.isSelected());
                        if (choiceBean.getNearby()) {
                            requestLocationPermission();
                        } else {
                            reloadFromFirstPage();
                        }

                        break;
                    case 2:     //经销商筛选
                        // Request code 2 is matched in onActivityResult, which replaces choiceBean
                        // with the bean the screen returns.
                        DistributorChoiceActivity.start(activity, 2, choiceBean);
                        break;
                }
            }
        });
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFromFirstPage();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFromFirstPage();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First call: inflate, bind and set up. Later calls reuse rootView and detach it from its
        // old parent first, because Android throws when a view that still has a parent is added to
        // another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_distributor_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initDependencies();
            setupRecyclerView();
            setupListeners();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the empty layout into its loading state. The response handling below replaces that
        // state.
        showLoadingLayout();
        requestDistributorList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload for codes 2, 4 and 6. A cancelled screen leaves the
        // current list and filter unchanged.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The whole filter object is replaced, so later filter changes go to the
                    // returned instance.
                    choiceBean = data.getParcelableExtra("choiceBean");
                    reloadFromFirstPage();
                }
                break;
            case 4:     // 经销商列表详情返回重新加载
                if (resultCode == Activity.RESULT_OK) {
                    reloadFromFirstPage();
                }
                break;
            case 6:     // 查询列表
                if (resultCode == Activity.RESULT_OK) {
                    // The keywords are set on the existing filter, so the other filter choices are
                    // kept.
                    String query = data.getStringExtra("query");
                    choiceBean.setQueryKeywords(query);
                    reloadFromFirstPage();
                }
                break;
        }
    }

    /**
     * 请求列表数据
     */
    public final void requestDistributorList() {
        // Shown for every page, including load-more. It is dismissed only by a response for the
        // page that is current when that response arrives.
        loadingDialog.show();

        // Coordinates left from an earlier nearby search are cleared, so they cannot reach a
        // non-nearby request.
        if (!choiceBean.getNearby()) {      //不按照就近查询
            choiceBean.setLatitude(null);
            choiceBean.setLongitude(null);
        }

        CustomerChoiceBean copy = choiceBean.copyCodeParams(CustomerTypeEnum.PROXY.name());
        // Captures the page at send time. Both callbacks ignore a reply whose page is no longer
        // current. Example: a load-more for page 3 is in flight, a refresh resets pageNo to 1, and
        // the page-3 reply then returns early.
        final int requestedPage = pageNo;
        copy.setPageNo(requestedPage);
        // Must match the full-page check in onSuccess. Any page with fewer than 10 items is
        // treated as the last one.
        copy.setPageSize(10);
        copy.setCustomerLevelId(customerLevelId);

        customerApi.searchCustomerList(copy).enqueue(new StandCallback<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean response) {
                if (requestedPage != pageNo) return;
                hideRefreshIndicator();
                loadingDialog.dismiss();

                if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                    hideEmptyLayout();
                    //内容显示
                    List<CustomerListBean.CustomerItemBean> list = response.getList();

                    if (mDistributorTv != null) {
                        // Shows the server's total count, not the number of items loaded so far.
                        mDistributorTv.setText(String.format(Locale.CHINA, "共%d个经销商", response.getTotal()));
                    }

                    // 适配器更新数据
                    if (pageNo == 1) {
                        adapter.replaceData(list);
                    } else {
                        adapter.addData(list);
                    }

                    // Example: 10 items on page 1 enable load-more and move pageNo to 2. 7 items
                    // disable load-more, so reaching the end again sends nothing. With exactly 20
                    // results, page 3 is requested and comes back empty, which the branch below
                    // handles.
                    if (list.size() == 10) {    // 本页满页
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                        pageNo++;   //自增
                    } else {
                        adapter.setEnableLoadMore(false);  //禁用上拉
                    }
                } else {
                    //为空
                    if (pageNo == 1) {
                        showEmptyLayout();
                    }
                    adapter.loadMoreEnd(false);     // 上拉加载结束
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                if (requestedPage != pageNo) return;
                ErrorHandler.commonError(activity, error);
                // A failed first page shows the error layout, and tapping that layout reloads from
                // page 1. A failed later page marks load-more as failed and leaves pageNo
                // unchanged, so a retry asks for the same page.
                if (requestedPage == 1) showErrorLayout(); else adapter.loadMoreFail();
                hideRefreshIndicator();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The reset must come first, because requestDistributorList reads pageNo both for the request
     * and in its callbacks.
     */
    public final void reloadFromFirstPage() {
        resetPageNo();
        requestDistributorList();
    }

    /**
     * The bound views become null after unbind, and a reply can still arrive then, so these
     * helpers check for null.
     */
    public final void hideRefreshIndicator() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public final void showLoadingLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showLoading();
        }
    }

    public final void showEmptyLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showEmpty();
        }
    }

    public final void showErrorLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showError();
        }
    }

    public final void hideEmptyLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    public final void resetPageNo() {
        pageNo = 1;
    }

    /**
     * 请求就近地址
     */
    public final void requestLocationPermission() {
        // Without the permission, it is requested with code 100, which onRequestPermissionsResult
        // handles. With the permission already granted, location is requested directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //未开启权限申请
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            requestLocation();
        }
    }

    /**
     * 请求地址
     */
    public final void requestLocation() {
        loadingDialog.show();
        // Reset so that the first fix of this request reloads the list exactly once. Later fixes
        // from the same listener only update the coordinates.
        locationLoaded = false;

        LocationHelper helper = LocationHelper.getInstance(activity);
        helper.getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                choiceBean.setLatitude(latitude);
                choiceBean.setLongitude(longitude);
                //once location success will reload
                if (!locationLoaded) {
                    reloadFromFirstPage();
                    locationLoaded = true;
                }
            }

            @Override
            public void onLocationFailure(int errorCode, String errorMsg) {
                // The list still reloads. With nearby on, the request sends whatever coordinates
                // choiceBean already held, or none, and that reload also dismisses the dialog
                // shown above.
                reloadFromFirstPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        // unbind throws if called twice. The exception is swallowed so super.onDestroy still runs.
        // Unbinding here, rather than in onDestroyView, keeps the bindings of the reused rootView
        // alive across view recreation.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // An empty grantResults, as when the permission request is interrupted, is treated
                // like a denial: only a toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                } else {
                    // 定位权限被拒绝
                    ZxGlobalUtils.toast(activity, getString(R.string.permission_location));
                }
                break;
        }
    }

    /**
     * 组装经销商级别选择数据
     */
    public final List<TickChooseEntity> buildLevelChoices() {
        // The first entry has an empty key, which the popup listener turns into a null level id,
        // clearing the level filter.
        List<TickChooseEntity> tickChooseEntities = new ArrayList<>();
        tickChooseEntities.add(new TickChooseEntity("全部", ""));

        // customerLevels becomes null if the level request succeeds with a null body. In that case
        // only the all entry is offered.
        if (customerLevels == null) {
            return tickChooseEntities;
        }

        for (CustomerLevel level : customerLevels) {
            // Levels without an id are skipped, because String.valueOf would give the key "null",
            // and Integer.valueOf cannot parse that when the level is chosen.
            if (level.getId() == null) {
                continue;
            }

            tickChooseEntities.add(new TickChooseEntity(
                    level.getCustomerLevelName(),
                    String.valueOf(level.getId())
            ));
        }

        return tickChooseEntities;
    }

    // 经销商级别列表
    public final void loadCustomerLevels() {
        // A non-empty cached list is reused. Otherwise the levels are fetched, and the popup opens
        // after either outcome. After a failure it still holds only the all entry unless a popup
        // was built earlier.
        if (customerLevels != null && customerLevels.size() > 0) {  // 有数据
            // pop
            showLevelPopup();
        } else {
            customerConfigApi.loadCustomerLevelByType(CustomerTypeEnum.PROXY.getCode()).enqueue(new StandCallback<List<CustomerLevel>>() {
                @Override
                public void onSuccess(List<CustomerLevel> response) {
                    customerLevels = response;
                    // Dropping the popup makes showLevelPopup rebuild it with the new choices.
                    tickChoosePopup = null;
                    // pop
                    showLevelPopup();
                }

                @Override
                public void onFailed(ResponseError error) {
                    ErrorHandler.commonError(activity, error);
                    // pop
                    showLevelPopup();
                }
            });
        }


    }

    public final void showLevelPopup() {
        // The popup and its choices are built once, and built again after a level fetch succeeds.
        if (tickChoosePopup == null) {
            tickChoosePopup = new ZxTickChooseListPopup(activity);
            tickChoosePopup.withData(buildLevelChoices()).withChooseListener(new ZxTickChooseListPopup.OnTickChooseListener() {
                @Override
                public void onTickChoosed(String value, String key) {
                    // Example: choosing a level whose key is "3" sets customerLevelId to 3. The
                    // all entry's empty key sets it to null.
                    if (!TextUtils.isEmpty(key)) {
                        customerLevelId = Integer.valueOf(key);
                    } else {
                        customerLevelId = null;
                    }
                    // reload
                    reloadFromFirstPage();
                    mFilterView.setUnSelectFilterItem(0);
                }
            });
        }

        // Set again on every show, so closing the popup without a choice also unselects filter
        // item 0.
        tickChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterView.setUnSelectFilterItem(0);
            }
        });
        tickChoosePopup.showAsDropDown(mFilterView);

    }

}
