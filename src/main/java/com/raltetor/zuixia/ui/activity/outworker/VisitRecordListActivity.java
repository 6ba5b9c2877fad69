/*
 * Shows a paged list of visit records that the user can narrow by a date range and by filter
 * choices made on a separate screen. A filter change, a pull-to-refresh or a tap on the empty view
 * all go through refreshList, which resets pageNo to 1 and reloads. Scrolling to the end asks for
 * the next page through the adapter's load-more listener. Each request is built from choiceBean,
 * the picked start and end times and pageNo. Its callback either replaces or appends the adapter's
 * data, and pageNo advances only after a full page. pageNo both drives each request and lets
 * callbacks drop answers for a page that is no longer current.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.outworker.VisitListRecordAdapter;
import com.raltetor.zuixia.api.outworker.VisitRecordApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.DateUtils;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.outworker.VisitRecordChoiceBean;
import com.raltetor.zuixia.model.outworker.VisitRecordListBean;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.popwindow.ZxDatePickerPopup;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordListActivity extends ZXBaseActivity {

    /**
     * Request code checked in onActivityResult, so only the choice screen's result replaces
     * choiceBean.
     */
    private static final int REQUEST_VISIT_RECORD_CHOICE_BEAN = 1;

    @BindView(R.id.visit_record_list_rv)
    RecyclerView mRvVisitRecordList;
    @BindView(R.id.visit_record_list_filter_view)
    FilterView mFilterView;
    @BindView(R.id.visit_record_list_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    private VisitListRecordAdapter recordAdapter;
    /**
     * Filter choices sent with each request; replaced by the bean returned from the choice screen
     * and handed back to that screen when it is reopened.
     */
    private VisitRecordChoiceBean choiceBean;
    private VisitRecordApi visitRecordApi;
    /**
     * Next page to request, starting at 1; it rises by one only after a page comes back with 10
     * items, and refreshList sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Start and end of the date filter as formatted by DateUtils; both stay null until a range is
     * picked and are sent as they are on every request.
     */
    private String visitStartTime;
    private String visitEndTime;
    /**
     * Created on first use of the date filter and reused afterwards, so its date listener is
     * attached only once.
     */
    private ZxDatePickerPopup datePickerPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_visit_record);
        ButterKnife.bind(this);
        initData();
        setUpView();
        setUpListeners();
        loadVisitRecordList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed; a cancelled choice screen leaves choiceBean and the list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VISIT_RECORD_CHOICE_BEAN) {
            choiceBean = data.getParcelableExtra("choiceBean");
            refreshList();
        }
    }

    private void setUpListeners() {
        mFilterView.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec item, int position) {
                // Position 0 of the filter bar opens the date picker and position 1 opens the
                // choice screen with the current choices; other positions do nothing.
                switch (position){
                    case 0:
                        showDatePicker();
                        break;
                    case 1:

                        VisitRecordChoiceActivity.startForResult(VisitRecordListActivity.this,REQUEST_VISIT_RECORD_CHOICE_BEAN,choiceBean);
                        break;
                }
            }
        });

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    private void showDatePicker() {
        if (datePickerPopup==null){
            datePickerPopup = new ZxDatePickerPopup(this);
            datePickerPopup.withDatePickedListener(new ZxDatePickerPopup.OnDatePickerListener() {
                @Override
                public void onDatePicked(long startMillis, long endMillis) {
                    visitStartTime = DateUtils.parseStampTimeToDateYmdHms(startMillis);
                    visitEndTime = DateUtils.parseStampTimeToDateYmdHms(endMillis);
                    refreshList();
                    // Picking a range reloads from page 1 with the new times before the filter
                    // item is unselected.
                    mFilterView.setUnSelectFilterItem(0);
                }

                @Override
                public void onDatePickFailed() {
                    mFilterView.setUnSelectFilterItem(0);
                }
            });
        }
        // The dismiss listener is set again on every show and clears the filter item's selected
        // state however the popup closes.
        datePickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterView.setUnSelectFilterItem(0);
            }
        });
        datePickerPopup.showAsDropDown(mFilterView);
    }

    /**
     * Every reload path uses this, so a new query always restarts at page 1 and replaces the
     * adapter's data instead of appending to it.
     */
    private void refreshList() {
        resetPageNo();
        loadVisitRecordList();
    }

    private void resetPageNo() {
        pageNo = 1;
    }

    private void loadVisitRecordList() {
        // Request parameters start from copyCodeParams of the current choices, and the date range
        // and paging are then set on that bean.
        VisitRecordChoiceBean codeBean = choiceBean.copyCodeParams();
        codeBean.setVisitStartTime(visitStartTime);
        codeBean.setVisitEndTime(visitEndTime);
        // The page is captured so the callbacks can tell whether pageNo moved on while the request
        // was in flight.
        final int requestedPage = pageNo;
        codeBean.setPageNo(requestedPage);
        codeBean.setPageSize(10);
        visitRecordApi.loadVisitRecordList(codeBean).enqueue(new StandCallback<VisitRecordListBean>() {
            @Override
            public void onSuccess(VisitRecordListBean obj) {
                // Drops an answer for a page that is no longer current: with pageNo at 3, a
                // pull-to-refresh sets it to 1, so a late page-3 answer has 3 != 1 and is ignored.
                if (requestedPage != pageNo) return;
                mRefreshLayout.setRefreshing(false);
                // An empty or missing list ends load-more; the empty view shows only when the
                // first page is empty, so rows from earlier pages stay visible.
                if (obj==null||obj.getList()==null||obj.getList().isEmpty()){
                    if (pageNo==1)mEmptyLayout.showEmpty();
                    recordAdapter.loadMoreEnd(false);
                }else {
                    mEmptyLayout.hide();
                    List<VisitRecordListBean.VisitRecordItem> list = obj.getList();
                    if (pageNo==1)recordAdapter.replaceData(list);else recordAdapter.addData(list);
                    // A full page of 10 means more may follow, so load-more stays on and pageNo
                    // advances: 10 items on page 1 make the next request page 2, while 7 items
                    // turn load-more off and leave pageNo unchanged.
                    if (list.size()==10) {
                        recordAdapter.setEnableLoadMore(true);
                        recordAdapter.loadMoreComplete();
                        pageNo++;
                    }else {
                        recordAdapter.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                if (requestedPage != pageNo) return;
                mRefreshLayout.setRefreshing(false);
                // The error view shows only on the first page, later pages mark load-more failed,
                // and pageNo is left as it was, so a retry fetches the same page again.
                if (requestedPage == 1) mEmptyLayout.showError(); else recordAdapter.loadMoreFail();
                ErrorHandler.commonError(VisitRecordListActivity.this,error);
            }
        });
    }

    private void setUpView() {
        // The loading view stays until the first answer hides it or replaces it with the empty or
        // error view.
        mEmptyLayout.showLoading();
        mRvVisitRecordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new VisitListRecordAdapter(new ArrayList<>(), this);
        mRvVisitRecordList.setAdapter(recordAdapter);
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current pageNo only while load-more is still enabled, which the
                // success callback turns off after a short page.
                if (recordAdapter.isLoadMoreEnable()){
                    loadVisitRecordList();
                }
            }
        });
    }

    private void initData() {
        choiceBean = new VisitRecordChoiceBean();
        visitRecordApi = ZxRetrofitFactory.getOutInstance().create(VisitRecordApi.class);
    }
}
