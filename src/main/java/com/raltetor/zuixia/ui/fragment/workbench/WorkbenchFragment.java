/*
 * Shows the workbench screen: a three-column grid of icon badges in a pull-to-refresh layout, with
 * an empty-state layout. The model comes from createWorkbenchModel, not from a network source.
 * onCreateView inflates the layout once, binds the views and runs initView, which creates the
 * adapter; later calls reuse the cached root view. onResume then calls loadData, which builds the
 * model and passes it to showData to fill the adapter and hide the empty and refreshing states.
 * initView must run before loadData, because showData uses the adapter that initView creates.
 */
package com.raltetor.zuixia.ui.fragment.workbench;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.main.WorkbenchAdapter;
import com.raltetor.zuixia.lib.base.ZXBaseFragment;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.raltetor.zuixia.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 工作台fragment
 */
public class WorkbenchFragment extends ZXBaseFragment {
    /**
     * Set in onCreate from getActivity(); the cast throws ClassCastException if the fragment is
     * hosted by any other activity.
     */
    public MainActivity activity;
    /**
     * Set only when the root view is first inflated, so it stays null if onCreateView never ran;
     * onDestroy uses it to clear the bound view fields.
     */
    public Unbinder unbinder;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    public WorkbenchAdapter adapter;

    /**
     * Cached for the life of the fragment instance, so inflation, binding and initView happen once
     * even when the view is recreated.
     */
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the framework attaches the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_workbench, container,false);
            // Binding must come before initView, which reads mRecyclerView, mSwipeRefreshLayout
            // and mEmptyLayout.
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }else{
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public final void initView() {
        // Three spans per row, so a span size of 3 fills a whole row and 1 takes a third of it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        adapter = new WorkbenchAdapter();
        mRecyclerView.setAdapter(adapter);

        // The adapter decides how many of the three spans each position takes, so section headers
        // and badges can differ in width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getBodySpan(position);
            }
        });

        // A pull only stops the spinner. The data is rebuilt on resume or when the empty layout is
        // tapped.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // Tapping the empty-state layout rebuilds the model and shows it again.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    /**
     * Runs on every onResume, so the grid is rebuilt from a fresh model each time the fragment
     * comes back to the foreground.
     */
    public final void loadData() {
        IconTextModelV2 data = createWorkbenchModel();
        showData(data,false);
    }

    /**
     * Builds a model with two lists. The workbench list holds five badges and the doing list holds
     * three. Each badge carries an icon URL, a label and, for most of them, a protocol string.
     */
    public final IconTextModelV2 createWorkbenchModel() {

        IconTextModelV2 workbenchModel = new IconTextModelV2();
        List<IconTextModelV2.IconBadge> workbench = new ArrayList<>();
        IconTextModelV2.IconBadge saleOrderBadge = new IconTextModelV2.IconBadge();
        saleOrderBadge.setIcon("https://static.example/icons/ic_sale_order.png");
        saleOrderBadge.setText("销售订单");
        // The protocol uses the form that ProtocolJumpUtil.parseProtocolLogicalUtil reads: scheme
        // zuixia, authority open, last path segment saleOrder, which it maps to the sale order
        // list.
        saleOrderBadge.setProtocol("zuixia://open/saleOrder");
        IconTextModelV2.IconBadge receiptBadge = new IconTextModelV2.IconBadge();
        receiptBadge.setIcon("https://static.example/icons/ic_receipt_blue.png");
        receiptBadge.setText("收款");
        receiptBadge.setProtocol("zuixia://open/saleReceipt");
        IconTextModelV2.IconBadge goodsBadge = new IconTextModelV2.IconBadge();
        goodsBadge.setIcon("https://img.example/f2e/e21f6a1382e2647abf77913853ae016c.png");
        goodsBadge.setText("商品");
        goodsBadge.setProtocol("zuixia://open/goods");
        IconTextModelV2.IconBadge returnOrderBadge = new IconTextModelV2.IconBadge();
        returnOrderBadge.setIcon("https://static.example/icons/ic_return_order.png");
        returnOrderBadge.setText("销售退货单");
        IconTextModelV2.IconBadge inventoryBadge = new IconTextModelV2.IconBadge();
        inventoryBadge.setIcon("https://static.example/icons/ic_inventory.png");
        inventoryBadge.setText("盘点");
        IconTextModelV2.IconBadge carSaleBadge = new IconTextModelV2.IconBadge();
        carSaleBadge.setIcon("https://static.example/icons/ic_car_sale.png");
        carSaleBadge.setText("车销");
        carSaleBadge.setProtocol("zuixia://open/carSale");
        IconTextModelV2.IconBadge attendanceBadge = new IconTextModelV2.IconBadge();
        attendanceBadge.setIcon("https://static.example/icons/ic_location.png");
        attendanceBadge.setText("考勤");
        IconTextModelV2.IconBadge visitManagerBadge = new IconTextModelV2.IconBadge();
        visitManagerBadge.setIcon("https://static.example/icons/ic_visit_customer_red.png");
        visitManagerBadge.setText("拜访管理");
        visitManagerBadge.setProtocol("zuixia://open/visitManager");
        IconTextModelV2.IconBadge stockWarningBadge = new IconTextModelV2.IconBadge();
        stockWarningBadge.setIcon("https://static.example/icons/ic_warn.png");
        stockWarningBadge.setText("库存预警");
        IconTextModelV2.IconBadge stockBadge = new IconTextModelV2.IconBadge();
        stockBadge.setIcon("https://static.example/icons/ic_stock.png");
        stockBadge.setText("库存管理");
        IconTextModelV2.IconBadge visitRecordBadge = new IconTextModelV2.IconBadge();
        visitRecordBadge.setIcon("https://img.example/f2e/d0a10d084877dea5fefe4039c1e06ca2.png");
        visitRecordBadge.setText("拜访记录");
        visitRecordBadge.setProtocol("zuixia://open/visitRecord");

        IconTextModelV2.IconBadge receivableBadge = new IconTextModelV2.IconBadge();
        receivableBadge.setIcon("https://static.example/icons/ic_receivable.png");
        receivableBadge.setText("客户应收");


        // This add order is the display order.
        workbench.add(saleOrderBadge);
        workbench.add(visitRecordBadge);
        workbench.add(receiptBadge);
        workbench.add(goodsBadge);
        workbench.add(carSaleBadge);
        workbenchModel.setWorkbench(workbench);

        /*工作*/

        List<IconTextModelV2.IconBadge> doing = new ArrayList<>();
        IconTextModelV2.IconBadge todayVisitBadge = new IconTextModelV2.IconBadge();
        todayVisitBadge.setIcon("https://static.example/icons/ic_visit_customer.png");
        todayVisitBadge.setText("今日拜访");
        todayVisitBadge.setProtocol("zuixia://open/todayVisit");
        IconTextModelV2.IconBadge todoOrdersBadge = new IconTextModelV2.IconBadge();
        todoOrdersBadge.setIcon("https://static.example/icons/ic_sale_order_gray.png");
        todoOrdersBadge.setText("待处理订单");
        todoOrdersBadge.setProtocol("zuixia://open/todoOrders");
        IconTextModelV2.IconBadge todoReceiptBadge = new IconTextModelV2.IconBadge();
        todoReceiptBadge.setIcon("https://static.example/icons/ic_receipt.png");
        todoReceiptBadge.setText("待我收款");
        todoReceiptBadge.setProtocol("zuixia://open/todoReceipt");
        IconTextModelV2.IconBadge toAuditBadge = new IconTextModelV2.IconBadge();
        toAuditBadge.setIcon("https://static.example/icons/ic_to_audit.png");
        toAuditBadge.setText("待我审批");
        IconTextModelV2.IconBadge todoTaskBadge = new IconTextModelV2.IconBadge();
        todoTaskBadge.setIcon("https://static.example/icons/ic_time_task.png");
        todoTaskBadge.setText("待处理任务");

        // As in the workbench list, the add order is the display order: today's visits, then
        // pending orders, then pending receipts.
        doing.add(todayVisitBadge);
        doing.add(todoOrdersBadge);
        doing.add(todoReceiptBadge);
        workbenchModel.setDoing(doing);

        return workbenchModel;
    }

    /**
     * A null response returns early and leaves the previous adapter contents, the empty layout and
     * the refresh spinner as they were.
     */
    public final void showData(@Nullable IconTextModelV2 response, boolean isFromSource) {
        if (null == response) {
            return;
        }
        // Needs the adapter from initView. The data is stored first, then flushed, then redrawn,
        // in that order.
        adapter.setData(response);
        adapter.flushData();
        adapter.notifyDataSetChanged();
        // The view fields are checked for null because unbind sets them to null.
        if (null != mEmptyLayout) {
            mEmptyLayout.hide();
        }
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Null when no view was ever created, so there are no bindings to clear.
        if (null != unbinder) {
            // Sets the three bound view fields to null. A second unbind on the same binder would
            // throw IllegalStateException.
            unbinder.unbind();
        }
        super.onDestroy();
    }

}
