/*
 * Shows a paged, filterable list of terminal-shop customers in a pull-to-refresh RecyclerView.
 * Filter taps, pull-to-refresh, the empty layout, activity results and location results reach
 * reloadFromFirstPage, which sets pageNo to 1 and calls fetchStoreList. Load-more calls
 * fetchStoreList directly with the current pageNo. fetchStoreList builds a request from choiceBean
 * plus the level id, the page and a page size of 10. Its callback replaces or appends adapter rows
 * and advances pageNo when a full page arrives. The framework runs onAttach before onCreate, so
 * activity is already set when initServices builds the loading dialog with it.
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
import com.raltetor.zuixia.adapter.crm.StoreListAdapter;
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
import com.raltetor.zuixia.ui.activity.crm.choice.StoreChoiceActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.popwindow.ZxTickChooseListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 终端店信息列表
 */

public class StoreListFragment extends ZXBaseFragment {
    @BindView(R.id.refresh_layout_store_list)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.filter_view)
    FilterView mFilterView;
    @BindView(R.id.rv_store_list)
    RecyclerView mStoreRv;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.store_num_tv)
    TextView mStoreNumTv;
    private StoreListAdapter storeAdapter;
    /**
     * Set in onAttach by casting the host activity; the dialog, popup, location helper and adapter
     * all use it as context.
     */
    private MainActivity activity;
    private Unbinder unbinder;
    private CustomerApi customerApi;
    private CustomerConfigApi customerConfigApi;
    private ZxLoadingDialog loadingDialog;
    public static final String TAG = "storeListFragment";
    // 选中对象
    private CustomerChoiceBean choiceBean = new CustomerChoiceBean(CustomerTypeEnum.TERMINAL_SHOP.name());
    // 等级集合
    private List<CustomerLevel> customerLevels = new ArrayList<>();
    /**
     * Built lazily by showLevelPopup and set back to null after levels load, so the next opening
     * rebuilds its choices.
     */
    private ZxTickChooseListPopup levelPopup;
    /**
     * Level filter sent with each request; null means all levels, and the value is set from the
     * code chosen in the level popup.
     */
    private Integer customerLevelId;
    /**
     * Next page to request, starting at 1; it advances only after a full page of 10 arrives, and
     * reloadFromFirstPage resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Kept across view recreation so onCreateView can reuse the inflated hierarchy.
     */
    private View rootView;
    /**
     * Lets only the first location fix of each requestLocation call reload the list.
     */
    private boolean locationLoaded = false;

    public static StoreListFragment getInstance() {
        return new StoreListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
    }

    private void initServices() {
        customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);
        customerConfigApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
        loadingDialog = new ZxLoadingDialog(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view recreation, so listener setup runs only once and a
        // kept view is bound again; a kept view is detached from its old parent first, because a
        // view with a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_store_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initRecyclerView();
            initListeners();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initListeners() {
        mFilterView.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec filterItem, int position) {
                // Position 0 opens the level popup, and 1 toggles the nearby filter from the
                // item's selected state. Position 2 opens the full filter screen with request code
                // 1, whose result onActivityResult handles.
                switch (position) {
                    case 0:
                        // 等级筛选
                        ensureLevelsLoaded();
                        break;
                    case 1:
                        // 附近点击
                        choiceBean.setNearby(filterItem.isSelected());
                        // Turning nearby on needs a location first, so the reload comes from
                        // requestLocation; turning it off reloads at once, and fetchStoreList
                        // clears the coordinates.
                        if (choiceBean.getNearby()) {
                            checkLocationPermission();
                        } else {
                            reloadFromFirstPage();
                        }
                        break;
                    case 2:
                        // 更多筛选
                        StoreChoiceActivity.startForResult(activity, 1, choiceBean);
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFromFirstPage();
            }
        });

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFromFirstPage();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the page held in pageNo each time a view is created, including when the kept
        // rootView is reused.
        fetchStoreList();
    }

    private void initRecyclerView() {
        mStoreRv.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty; fetchStoreList fills it through replaceData and addData.
        storeAdapter = new StoreListAdapter(new ArrayList<CustomerListBean.CustomerItemBean>(), activity);
        mStoreRv.setAdapter(storeAdapter);
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Keeps a load-more call after setEnableLoadMore(false) from requesting another
                // page.
                if (storeAdapter.isLoadMoreEnable()) {
                    fetchStoreList();
                }
            }
        }, mStoreRv);
    }

    /**
     * Builds popup entries: first "全部" with an empty code, meaning no level filter, then one entry
     * per loaded level with its id as code and its name as label. Levels with a null id are
     * skipped. With levels of ids 2 and 5, the codes are "", "2" and "5".
     */
    private List<TickChooseEntity> buildLevelChoices() {
        List<TickChooseEntity> levels = new ArrayList<>();
        levels.add(new TickChooseEntity("全部", ""));
        if (customerLevels == null) return levels;
        for (CustomerLevel customerLevel : customerLevels) {
            if (customerLevel.getId() == null) {
                continue;
            }
            TickChooseEntity levelOption = new TickChooseEntity();
            levelOption.setCode(String.valueOf(customerLevel.getId()));
            levelOption.setName(customerLevel.getCustomerLevelName());
            levels.add(levelOption);
        }
        return levels;
    }

    private void ensureLevelsLoaded() {
        // Cached levels open the popup at once; otherwise they are fetched first.
        if (customerLevels != null && customerLevels.size() > 0) {
            showLevelPopup();
            return;
        }
        customerConfigApi.loadCustomerLevelByType(CustomerTypeEnum.TERMINAL_SHOP.getCode()).enqueue
                (new StandCallback<List<CustomerLevel>>() {
                    @Override
                    public void onSuccess(List<CustomerLevel> result) {
                        customerLevels = result;
                        // Clears the popup so showLevelPopup rebuilds it with the new levels.
                        levelPopup = null;
                        showLevelPopup();
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        ErrorHandler.commonError(activity, error);
                        // On failure the popup still opens, showing whatever choices it was built
                        // with, or only "全部" if it is built now with no levels.
                        showLevelPopup();
                    }
                });
    }

    private void showLevelPopup() {
        // The popup and its choices are built on first opening and rebuilt after levels are
        // loaded.
        if (levelPopup == null) {
            levelPopup = new ZxTickChooseListPopup(activity);
            levelPopup.withData(buildLevelChoices()).withChooseListener(new ZxTickChooseListPopup.OnTickChooseListener() {
                @Override
                public void onTickChoosed(String name, String code) {
                    // An empty code, from "全部", clears the filter; a code such as "5" becomes
                    // level id 5 for the next request.
                    customerLevelId = !TextUtils.isEmpty(code) ? Integer.valueOf(code) : null;
                    reloadFromFirstPage();
                    mFilterView.setUnSelectFilterItem(0);
                }
            });
        }
        // Set on each opening so that closing the popup without a choice also deselects filter
        // item 0.
        levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterView.setUnSelectFilterItem(0);
            }
        });
        levelPopup.showAsDropDown(mFilterView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results reload the list; cancelled ones keep the current filters.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Replaces choiceBean with the object returned under "choiceBean"; data must
                    // be non-null here.
                    choiceBean = (CustomerChoiceBean) data.getParcelableExtra("choiceBean");
                    reloadFromFirstPage();
                    break;
                // Reloads with the current filters unchanged.
                case 3:
                    reloadFromFirstPage();
                    break;
                case 5:
                    // 搜索关键词
                    String query = data.getStringExtra("query");
                    choiceBean.setQueryKeywords(query);
                    reloadFromFirstPage();
                    break;
            }
        }
    }

    private void checkLocationPermission() {
        // Request code 100 ties this request to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            // 有权限
            requestLocation();
        }
    }

    private void requestLocation() {
        loadingDialog.show();
        // Reset so the first fix of this call reloads the list, even if an earlier call already
        // set the flag.
        locationLoaded = false;
        LocationHelper.getInstance(activity).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                choiceBean.setLatitude(latitude);
                choiceBean.setLongitude(longitude);
                // Later calls to this listener only update the coordinates; the list is reloaded
                // once.
                if (!locationLoaded) {
                    reloadFromFirstPage();
                    locationLoaded = true;
                }
            }

            @Override
            public void onLocationFailure(int errorCode, String errorInfo) {
                // Without a fix the list still reloads, using whatever coordinates choiceBean
                // holds.
                reloadFromFirstPage();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // On denial only a toast is shown; nearby stays set in choiceBean, and the list is not
            // reloaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                // 无地址权限
                ZxGlobalUtils.toast(activity, getString(R.string.permission_location));
            }
        }
    }

    /**
     * 重置分页，重新加载数据
     */
    private void reloadFromFirstPage() {
        resetPageNo();
        fetchStoreList();
    }

    private void resetPageNo() {
        this.pageNo = 1;
    }

    private void fetchStoreList() {
        loadingDialog.show();
        // 不选用当前地址则置空
        if (!choiceBean.getNearby()) {
            choiceBean.setLatitude(null);
            choiceBean.setLongitude(null);
        }
        // Page, size 10 and level id are set on the object copyCodeParams returns.
        CustomerChoiceBean customerChoiceBean = choiceBean.copyCodeParams(CustomerTypeEnum.TERMINAL_SHOP.name());
        // Captured so the callbacks can drop a response whose page no longer matches pageNo, as
        // when a reload resets pageNo to 1 while page 3 is loading.
        final int requestedPage = pageNo;
        customerChoiceBean.setPageNo(requestedPage);
        customerChoiceBean.setPageSize(10);
        customerChoiceBean.setCustomerLevelId(customerLevelId);
        customerApi.searchCustomerList(customerChoiceBean).enqueue(new StandCallback<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean customerListBean) {
                // A dropped response leaves the refresh indicator and dialog as they are; the
                // newer request's callback handles them.
                if (requestedPage != pageNo) return;
                finishRefresh();
                loadingDialog.dismiss();
                if (customerListBean != null && customerListBean.getList() != null && !customerListBean.getList().isEmpty()) {
                    List<CustomerListBean.CustomerItemBean> list = customerListBean.getList();
                    if (mStoreNumTv != null) {
                        // 设置个数
                        mStoreNumTv.setText(String.format(Locale.CHINA, "共%d个终端", customerListBean.getTotal()));
                    }

                    // 重设数据
                    if (getPageNo() == 1) {
                        getAdapter().replaceData(list);
                    } else {
                        // 加载更多
                        getAdapter().addData(list);
                    }

                    // A full page of 10 means more rows may follow, so load-more stays on and
                    // pageNo advances. After page 1 returns 10 items, the next load-more asks for
                    // page 2; a page of 7 items ends loading.
                    if (list.size() == 10) {
                        // 可以继续加载下一页
                        getAdapter().setEnableLoadMore(true);
                        getAdapter().loadMoreComplete();
                        nextPageNo();
                    } else {
                        // 结束加载
                        getAdapter().setEnableLoadMore(false);
                    }
                    hideEmpty();
                } else {
                    // size为0，重加载情况下显示空，否则仅显示结束加载
                    if (getPageNo() == 1) {
                        showEmpty();
                    }
                    // This also runs on page 1, so an empty first page stops further load-more
                    // calls.
                    getAdapter().loadMoreEnd(false);
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                if (requestedPage != pageNo) return;
                ErrorHandler.commonError(activity, error);
                finishRefresh();
                // A failed first page shows the error layout, which reloads on click; a failed
                // later page keeps the shown rows and marks load-more as failed.
                if (requestedPage == 1) showError(); else getAdapter().loadMoreFail();
                loadingDialog.dismiss();
            }
        });

    }

    private int nextPageNo() {
        // Moves pageNo to the following page; it is called only after a full page arrives.
        return pageNo++;
    }

    /**
     * View fields are null after unbind, and callbacks may arrive after onDestroyView, so each
     * view helper checks for null.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void showError() {
        if (mEmptyLayout != null) mEmptyLayout.showError();
    }

    private void hideEmpty() {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    private void showEmpty() {
        if (mEmptyLayout != null) mEmptyLayout.showEmpty();
    }

    private int getPageNo() {
        return pageNo;
    }

    private StoreListAdapter getAdapter() {
        return storeAdapter;
    }

    @Override
    public void onDestroyView() {
        // unbind throws IllegalStateException when the bindings are already cleared; that
        // exception is caught and ignored here.
        try {
            if (unbinder != null) unbinder.unbind();
        } catch (Exception ignored) {
        }
        // Releases the location helper together with the view.
        LocationHelper.getInstance(activity).destroy();
        super.onDestroyView();
    }
}
