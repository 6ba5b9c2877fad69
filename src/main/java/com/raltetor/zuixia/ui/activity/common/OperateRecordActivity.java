/*
 * Lists the operation records of a single order. start puts the order ID in the intent, and
 * onCreate reads it, builds the order API client, sets up the list, the refresh gesture and the
 * empty layout, then loads the records over the network. The same loadRecords call serves the
 * first load, pull-to-refresh and a tap on the empty or error layout. Its callback stops the
 * refresh spinner and switches the empty layout between empty, error and hidden.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.common.OperateRecordAdapter;
import com.raltetor.zuixia.api.order.OrderOperateApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.OperateRecord;
import com.raltetor.zuixia.retrofit.ErrorHandler;

import java.util.List;

/**
 * 操作日志
 */
public class OperateRecordActivity extends ZXBaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.operate_record_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.operate_record_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in initData, so initData must run before the first loadRecords.
     */
    private OrderOperateApi orderOperateApi;
    private OperateRecordAdapter adapter;
    private Integer orderId;

    public static void start(Context cxt, Integer orderId) {
        Intent intent = new Intent(cxt, OperateRecordActivity.class);
        intent.putExtra("orderId", orderId);
        cxt.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNormalTitle();
        setContentView(R.layout.activity_order_operate_record);
        ButterKnife.bind(this);
        initData();
        setUpView();
        loadRecords();
    }

    /**
     * Runs asynchronously. Both outcomes clear the refresh spinner first, so it never stays on
     * after a response. A null or empty list shows the empty message instead of rows.
     */
    private void loadRecords() {
        orderOperateApi.loadOperateRecord(orderId).enqueue(new StandCallback<List<OperateRecord>>() {
            @Override
            public void onSuccess(List<OperateRecord> operateRecords) {
                dismissRefresh();
                if (operateRecords == null || operateRecords.isEmpty()) {
                    mEmptyLayout.showEmpty("暂无操作记录");
                } else {
                    mEmptyLayout.hide();
                    // addDatas replaces the list, so every refresh shows each record once.
                    adapter.addDatas(operateRecords);
                }
            }

            @Override
            public void onFailed(ResponseError responseError) {
                dismissRefresh();
                mEmptyLayout.showError();
                ErrorHandler.commonError(OperateRecordActivity.this, responseError);
            }
        });
    }

    private void dismissRefresh() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void initData() {
        // Falls back to -1 when the intent carries no order ID, and the request is still sent with
        // that value.
        orderId = getIntent().getIntExtra("orderId", -1);

        orderOperateApi = ZxRetrofitFactory.getOrderInstance().create(OrderOperateApi.class);
    }

    private void setUpView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OperateRecordAdapter(this);
        mRecyclerView.setAdapter(adapter);

        //刷新时拦截列表触摸
        mRecyclerView.setOnTouchListener((v, event) -> mRefreshLayout.isRefreshing());

        // A pull-to-refresh and a tap on the empty or error layout both rerun the same request.
        mRefreshLayout.setOnRefreshListener(this::loadRecords);
        mEmptyLayout.setOnLayoutClickListener(view -> {
            loadRecords();
        });
        // The loading state stays until the first callback replaces it with the list, the empty
        // message or the error view.
        mEmptyLayout.showLoading();
    }
}
