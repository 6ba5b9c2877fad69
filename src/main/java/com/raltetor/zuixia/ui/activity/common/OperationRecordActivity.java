/*
 * Shows a vertical list of operation records for one operation id passed in the launch intent. The
 * static start method puts the id into the intent, and onCreate reads it back under the same key.
 * Pull-to-refresh, a tap on the empty layout and the first load at the end of onCreate all go
 * through loadData. The loading state is shown before that first call.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.common.OrderOperationRecordAdapter;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class OperationRecordActivity extends ZXBaseActivity {
    /**
     * The one extra key shared by start (which writes the id) and onCreate (which reads it), so
     * both sides always agree.
     */
    public static String OPERATION_ID = "operationId";
    private String operationId;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private OrderOperationRecordAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Callers should launch through here so the id lands under the key onCreate reads.
     */
    public static void start(Context context, String operationId) {
        Intent starter = new Intent(context, OperationRecordActivity.class);
        starter.putExtra(OPERATION_ID, operationId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_order_operation_record);
        // Must follow setContentView, since binding looks the views up in the inflated layout; the
        // three bound fields are null before this call.
        ButterKnife.bind(this);
        // Stays null if the activity was started without the extra, for example by an intent not
        // built in start.
        operationId = getIntent().getStringExtra(OPERATION_ID);
        adapter = new OrderOperationRecordAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        emptyLayout.showLoading();
        // Returning true while a refresh runs consumes the touch, so the list cannot be scrolled
        // or tapped mid-refresh; otherwise touches pass through.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeRefreshLayout.isRefreshing();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // A tap on the empty or error layout retries the same load as a pull-to-refresh.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        emptyLayout.showLoading();
        loadData();
    }

    private void loadData() {
    }
}
