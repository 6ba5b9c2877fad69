/*
 * Shows a paged list of visit plans, filtered by status, date range, keyword and other choices
 * held in one shared filter bean. On creation the filter defaults to today, and location
 * permission is checked. The first page loads once location succeeds, fails, or permission is
 * refused, and any coordinates found are written into the filter. Each filter change, swipe
 * refresh, empty-layout tap or OK activity result resets to page 1 and reloads. Scrolling to the
 * end requests the next page of ten, and a response whose page no longer matches the current page
 * is dropped.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.outworker.VisitPlanListAdapter;
import com.raltetor.zuixia.api.outworker.VisitPlanApi;
import com.raltetor.zuixia.common.enums.VisitPlanStatusEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.DateUtils;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.outworker.VisitPlanChoiceBean;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.model.widget.TickChooseEntity;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.SearchActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.popwindow.ZxDatePickerPopup;
import com.raltetor.zuixia.widget.popwindow.ZxTickChooseListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description: 出行拜访计划列表
 */
public class VisitPlanListActivity extends ZXBaseActivity {

    /**
     * Request code handled in onActivityResult by a plain reload on an OK result; codes 1 and 2
     * for search and the choice screen are written inline.
     */
    public static final int REQ_CODE_GO_VISIT_MAP = 3;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.filter_view_visit_plan_list)
    FilterView mFilterView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.rv_visit_plan_list)
    RecyclerView mRvVisitPlanList;
    @BindView(R.id.refresh_layout_visit_plan)
    SwipeRefreshLayout mFreshLayout;
    private ZxLoadingDialog loadingDialog;
    private ZxDatePickerPopup datePickerPopup;
    private ZxTickChooseListPopup tickChoosePopup;

    private List<TickChooseEntity> statusChoices;

    private VisitPlanListAdapter adapter;
    private VisitPlanApi visitPlanApi;
    /**
     * Shared filter state: the popups change single fields, the choice screen result replaces it
     * whole, and each request builds its bean from it.
     */
    private VisitPlanChoiceBean choiceBean;

    /**
     * Next page to request, starting at 1; it advances only after a full page of 10 arrives, and
     * reloadData sets it back to 1.
     */
    private int pageNo=1;
    /**
     * Keeps later location callbacks from loading the list again after the first success.
     */
    private boolean located = false;

    private void initData() {
        visitPlanApi = ZxRetrofitFactory.getOutInstance().create(VisitPlanApi.class);
        choiceBean = new VisitPlanChoiceBean();

        // Start and end of today as millisecond timestamps, formatted into date-time strings for
        // the filter.
        long todayBegin = DateUtils.getTodayBegin().getTime();
        long todayEnd = DateUtils.getTodayEnd().getTime();
        //默认加载出行拜访计划的时间为：“当天”
        choiceBean.setVisitStartTime(DateUtils.parseStampTimeToDateYmdHms(todayBegin));
        choiceBean.setVisitEndTime(DateUtils.parseStampTimeToDateYmdHms(todayEnd));

        loadingDialog = new ZxLoadingDialog(this);
    }

    /**
     * Both branches end in loadVisitPlans, either through startLocation or through
     * onRequestPermissionsResult for code 100, so this call is what triggers the first load.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //定位权限没通过，去申请
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            //定位权限通过，开始定位
            startLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, so cancelling the search or choice screen keeps the
        // current filter and list.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 1:
                // The keyword is stored even when empty; in that case the title is cleared and the
                // hint shown again before reloading.
                String query = data.getStringExtra("query");
                choiceBean.setQueryKeywords(query);
                if (!TextUtils.isEmpty(query)) mSearchTitle.setText(query);
                else {
                    mSearchTitle.setText("");
                    mSearchTitle.setHint("搜索");
                }
                reloadData();
                break;
            case 2:
                // This local shadows the field; a missing extra returns early, leaving the filter
                // unchanged and skipping the reload.
                VisitPlanChoiceBean choiceBean = data.getParcelableExtra("choiceBean");
                if (choiceBean == null) return;
                this.choiceBean = choiceBean;
                reloadData();
                break;
            case REQ_CODE_GO_VISIT_MAP:
                reloadData();
                break;
        }
    }

    @Override
    public void search() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("SearchActivity.SearchType", 2);
        // Request code 1 routes the returned query to the keyword branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableToolbarSearchBackTitle("记录");
        setContentView(R.layout.activity_visit_plan);
        // Views must be bound and initData run before setUpView, because setUpView can reach
        // loadVisitPlans, which needs visitPlanApi, choiceBean, the dialog and the bound views.
        ButterKnife.bind(this);
        initData();
        setUpView();
        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // A denial or empty result still loads the list, only without coordinates, and shows a
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startLocation();
            else {
                loadVisitPlans();
                ZxGlobalUtils.toast(this, getString(R.string.permission_location));
            }
        }
    }

    @Override
    public void submit() {
        startActivity(new Intent(this, VisitRecordListActivity.class));
    }

    /**
     * Four options in display order; the first carries an empty code, so choosing it sets an empty
     * status on the filter.
     */
    private List<TickChooseEntity> createStatusChoices() {
        List<TickChooseEntity> choices = new ArrayList<>();
        TickChooseEntity all = new TickChooseEntity("全部", "");
        TickChooseEntity NOT_VISITED = new TickChooseEntity(VisitPlanStatusEnum.NOT_VISITED.getName(), VisitPlanStatusEnum.NOT_VISITED.getCode());
        TickChooseEntity VISITING = new TickChooseEntity(VisitPlanStatusEnum.VISITING.getName(), VisitPlanStatusEnum.VISITING.getCode());
        TickChooseEntity FINISH_VISIT = new TickChooseEntity(VisitPlanStatusEnum.FINISH_VISIT.getName(), VisitPlanStatusEnum.FINISH_VISIT.getCode());
        choices.add(all); choices.add(NOT_VISITED); choices.add(VISITING); choices.add(FINISH_VISIT);
        return choices;
    }

    private void loadVisitPlans() {
        // Paging fields are set on the bean returned by copyCodeParams rather than on choiceBean
        // itself.
        VisitPlanChoiceBean reqBean = choiceBean.copyCodeParams();
        // Captured so callbacks can drop stale replies: if page 2 is in flight and a refresh
        // resets pageNo to 1, the page 2 reply sees 2 != 1 and returns without touching the list.
        final int requestedPage = pageNo;
        reqBean.setPageNo(requestedPage);
        reqBean.setPageSize(10);

        visitPlanApi.loadVisitPlanList(reqBean).enqueue(new StandCallback<VisitPlanListBean>() {
            @Override
            public void onSuccess(VisitPlanListBean response) {
                if (requestedPage != pageNo) return;
                mFreshLayout.setRefreshing(false); loadingDialog.dismiss();
                // A null or empty reply shows the empty message only on page 1, and on any page
                // marks load-more as ended; the tip text is left as it was.
                if (response == null || response.getVisitPlans() == null ||  response.getVisitPlans().getList() == null
                        || response.getVisitPlans().getList().isEmpty()) {
                    if(pageNo==1){
                        mEmptyLayout.showEmpty("暂无拜访计划");
                    }
                     adapter.loadMoreEnd(false); return;
                }

                mEmptyLayout.hide();
                // For 12 planned and 5 finished this reads "计划12家/完成5家".
                String tip = String.format(Locale.CHINA, "计划%d家/完成%d家", response.getPlanNumber(), response.getFinishNumber());
                mTvTip.setText(tip);
                List<VisitPlanListBean.VisitPlanList.VisitItem> list = response.getVisitPlans().getList();
                // Page 1 replaces the list so a reload drops old rows; later pages append.
                if(pageNo==1)adapter.replaceData(list);
                else adapter.addData(list);

                // A full page means more may exist: with 10 items on page 1, pageNo becomes 2 and
                // load-more stays on, while 7 items turn it off and pageNo stays. If exactly 10
                // rows exist, the next request returns empty and takes the loadMoreEnd path.
                if (list.size() == 10) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    pageNo++;
                } else  adapter.setEnableLoadMore(false);

            }

            @Override
            public void onFailed(ResponseError error) {
                if (requestedPage != pageNo) return;
                mFreshLayout.setRefreshing(false); loadingDialog.dismiss();
                // A page-1 failure shows the error layout, which reloads when tapped; a later page
                // instead marks the load-more footer as failed.
                if (requestedPage == 1) mEmptyLayout.showError(); else adapter.loadMoreFail();
                ErrorHandler.commonError(VisitPlanListActivity.this, error);
            }
        });
    }
    private void resetPageNo(){pageNo=1;}
    /**
     * The dialog shown here is dismissed by whichever callback answers the matching request.
     */
    private void reloadData() {
        resetPageNo();
        loadingDialog.show();  loadVisitPlans();
    }

    private void setUpView() {
        mRvVisitPlanList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitPlanListAdapter(new ArrayList<>());
        mRvVisitPlanList.setAdapter(adapter);
        // Runs when the list is scrolled to its end; isLoadMoreEnable reflects whether the last
        // page was full, and pageNo has already been advanced past it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (adapter.isLoadMoreEnable()) loadVisitPlans();
            }
        }, mRvVisitPlanList);



        // The loading state stays until the first reply, which the permission path triggers.
        mEmptyLayout.showLoading(); requestLocationPermission();
    }


    private void bindListeners() {
        mFilterView.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec spec, int position) {
                // Tabs 0 and 1 open the status and date popups; tab 2 opens the full choice screen
                // with the current filter, and its result comes back under request code 2.
                switch (position) {
                    case 0:
                        showStatusPopup(); break;
                    case 1:
                        showDatePopup(); break;
                    case 2:
                        Intent intent = new Intent(VisitPlanListActivity.this, VisitPlanChoiceActivity.class);
                        intent.putExtra("choiceBean", choiceBean); startActivityForResult(intent, 2); break;
                }
            }
        });

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });

        mFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void showDatePopup() {
        // The popup and its pick listener are created once and reused; the dismiss listener is set
        // again on each show. Every outcome unselects tab 1 so it does not stay highlighted.
        if (datePickerPopup == null) {
            datePickerPopup = new ZxDatePickerPopup(this);
            datePickerPopup.withDatePickedListener(new ZxDatePickerPopup.OnDatePickerListener() {
                @Override
                public void onDatePicked(long startTime, long endTime) {
                    // The picked timestamps replace the date range, and the reload starts again at
                    // page 1.
                    choiceBean.setVisitStartTime(DateUtils.parseStampTimeToDateYmdHms(startTime));
                    choiceBean.setVisitEndTime(DateUtils.parseStampTimeToDateYmdHms(endTime));
                    reloadData(); mFilterView.setUnSelectFilterItem(1);
                }

                @Override
                public void onDatePickFailed() {
                    mFilterView.setUnSelectFilterItem(1);
                }
            });
        }
        datePickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterView.setUnSelectFilterItem(1);
            }
        });
        datePickerPopup.showAsDropDown(mFilterView);
    }

    private void showStatusPopup() {
        // Options are built lazily on the first show and kept for later ones.
        if (statusChoices == null || statusChoices.isEmpty())
            statusChoices = createStatusChoices();

        if (tickChoosePopup == null) {
            tickChoosePopup = new ZxTickChooseListPopup(this);
            tickChoosePopup.withData(statusChoices).withChooseListener(new ZxTickChooseListPopup.OnTickChooseListener() {
                @Override
                public void onTickChoosed(String display, String code) {
                    // The chosen entity's code becomes the status filter; "全部" passes an empty
                    // string.
                    choiceBean.setVisitStatus(code); reloadData(); mFilterView.setUnSelectFilterItem(0);
                }
            });
        }
        tickChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterView.setUnSelectFilterItem(0);
            }
        });
        tickChoosePopup.showAsDropDown(mFilterView);
    }

    private void startLocation(){
        // Reset so this call loads the list once, on its first successful fix.
        located = false;
        LocationHelper locationHelper = LocationHelper.getInstance(this);
        locationHelper.getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String address, double latitude, double longitude) {
                // Coordinates are updated on every success, even after the first load, so later
                // reloads use the latest position.
                choiceBean.setLongitude(longitude);
                choiceBean.setLatitude(latitude);
                if (!located) {
                    loadVisitPlans();
                    located = true;
                }
            }

            @Override
            public void onLocationFailure(int errorCode, String errorMsg) {
                // A failure leaves located false and the stored coordinates as they were.
                loadVisitPlans();//即便定位失败了也还是要获取拜访计划列表
                ErrorHandler.locationExceptError(VisitPlanListActivity.this, errorCode);
            }
        });
    }

}
