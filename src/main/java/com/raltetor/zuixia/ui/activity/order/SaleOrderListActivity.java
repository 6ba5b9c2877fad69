/*
 * Shows a paged list of sale orders that can be narrowed by status, date range, search keyword and
 * a separate choice screen. Every filter change goes through refreshList, which resets to page 1,
 * bumps a generation counter and calls requestOrderList. requestOrderList sends the filter with
 * the page number, a page size of 10 and the date range, and ignores replies from before the
 * latest refresh. Order actions arrive as OrderOperateEvent on EventBus and are handled only
 * between onStart and onStop. Cancel and confirm-receipt actions open confirm dialogs that call
 * the operate API and then reload the list.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.order.OrderListAdapter;
import com.raltetor.zuixia.api.order.OrderLookApi;
import com.raltetor.zuixia.api.order.OrderOperateApi;
import com.raltetor.zuixia.common.enums.OrderOperateEnum;
import com.raltetor.zuixia.event.OrderOperateEvent;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.DateUtils;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.order.OrderChoiceBean;
import com.raltetor.zuixia.model.order.OrderListBean;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.SearchActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.filter.FilterViewByRole;
import com.raltetor.zuixia.widget.popwindow.ZxDatePickerPopup;
import com.raltetor.zuixia.widget.popwindow.bussiness.OrderStatusChoicePopup;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 销售端的订单列表
 */
public class SaleOrderListActivity extends ZXBaseActivity {
    /**
     * A result with this code that comes back OK reloads the list from page 1.
     */
    public static final int REQ_CODE_GO_DETAIL = 2;
    /**
     * The choice screen started with this code returns a "choiceBean" extra, which replaces the
     * current filter.
     */
    public static final int REQ_CODE_GO_CHOICE = 3;
    @BindView(R.id.rv_order_list)
    public RecyclerView mRvOrderList;
    @BindView(R.id.fv_order_list)
    public FilterViewByRole mFilterView;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.refresh_layout_order_list)
    public SwipeRefreshLayout mRefreshLayout;
    public OrderListAdapter orderAdapter;
    // api
    public OrderLookApi mOrderLookApi;
    public OrderOperateApi mOrderOperateApi;
    // params
    public ZxLoadingDialog loadingDialog;
    /**
     * Next page to request. It starts at 1, is reset to 1 by resetPageNo and only moves forward
     * after a full page of 10 rows arrives.
     */
    public int pageNo = 1;
    /**
     * Incremented on every refreshList. Each request captures the value it started with, and a
     * callback whose captured value differs returns at once, so a slow reply to an older filter
     * cannot overwrite the current list.
     */
    private int requestGeneration;
    /**
     * Formatted from the date picker's timestamps and sent on every request. They are null until a
     * range is picked and stay set across later refreshes.
     */
    public String startDate;
    public String endDate;
    /**
     * Current filter. requestOrderList sets paging and dates on the object returned by
     * copyCodeParams, not on this field.
     */
    public OrderChoiceBean choiceBean = new OrderChoiceBean();
    /**
     * Reused holder for the status chosen in the popup; it holds at most one code after a choice.
     */
    public List<String> orderStatusList = new ArrayList<>();
    // view
    public ZxDatePickerPopup datePickerPopup;
    public OrderStatusChoicePopup statusChoicePopup;
    public SCDialog cancelDialog;
    public SCDialog confirmReceiveDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSearchBack();
        setContentView(R.layout.activity_sale_order_list);
        // Binding has to come first because setUpView, bindListeners and the first request all use
        // the bound views.
        ButterKnife.bind(this);

        // initData must run before the first request, which needs mOrderLookApi, and before any
        // refresh, which shows loadingDialog.
        initData();

        setUpView();

        bindListeners();

        // The first load runs with generation 0 and shows progress through the empty layout rather
        // than the loading dialog.
        requestOrderList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; cancelled returns leave the list as it is.
        if (resultCode == RESULT_OK) {
            // Code 1 is the one passed by search().
            if (requestCode == 1) {
                // 搜索返回的关键字
                String query = data.getStringExtra("query");
                choiceBean.setQueryKeywords(query);
                // An empty or null query clears the title and restores the "搜索" hint; the keyword
                // set on choiceBean is still that empty value.
                if (!TextUtils.isEmpty(query)) {
                    mSearchTitle.setText(query);
                } else {
                    mSearchTitle.setText("");
                    mSearchTitle.setHint("搜索");
                }
                refreshList();
            } else if (requestCode == REQ_CODE_GO_DETAIL) {
                refreshList();
            } else if (requestCode == REQ_CODE_GO_CHOICE) {
                // 筛选操作
                OrderChoiceBean returnedChoiceBean = data.getParcelableExtra("choiceBean");
                // Without a returned filter the current one stays and no reload happens.
                if (returnedChoiceBean == null)
                    return;
                choiceBean = returnedChoiceBean;
                refreshList();
            }
        }
    }

    @Subscribe
    public void onEvent(OrderOperateEvent event) {
        // The event type is compared with the enum codes; a type matching none of the three is
        // ignored.
        if (TextUtils.equals(event.getType(), OrderOperateEnum.CANCEL_ORDER.getCode())) {
            // Each dialog is created once and reused, but the title and right button listener are
            // set again on every event, so the listener uses this event's order id.
            if (cancelDialog == null) {
                cancelDialog = new SCDialog(SaleOrderListActivity.this);
            }
            cancelDialog.withTitle("确定取消订单？").withLeftButton("取消").withRightButton("确定", new OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    cancelDialog.dismiss();
                    // Cancels with an empty reason; the dialog has no reason input.
                    cancelOrder(event.getOrderId(), "");
                }
            });
            cancelDialog.show();
        } else if (TextUtils.equals(event.getType(), OrderOperateEnum.CONFIRM_RECEIVE.getCode())) {
            if (confirmReceiveDialog == null) {
                confirmReceiveDialog = new SCDialog(SaleOrderListActivity.this);
            }
            confirmReceiveDialog.withTitle("确认收货").withLeftButton("取消").withRightButton(new OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    confirmReceiveDialog.dismiss();
                    confirmReceipt(event.getOrderId());
                }
            });
            confirmReceiveDialog.show();
        } else if (TextUtils.equals(event.getType(), OrderOperateEnum.COPY_ORDER_NO.getCode())) {
            // The clipboard service can come back null, in which case a failure toast is shown
            // instead.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
// 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("", event.getMessage()));
                ZxGlobalUtils.toast(this, "复制成功");
            } else {
                ZxGlobalUtils.toast(this, "复制失败");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the screen is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void search() {
        // Request code 1 is checked in onActivityResult.
        SearchActivity.startForResult(this, 1, SearchActivity.TYPE_SALE_ORDER);
    }

    public final void initData() {
        loadingDialog = new ZxLoadingDialog(this);
        // api
        mOrderLookApi = ZxRetrofitFactory.getOrderInstance().create(OrderLookApi.class);
        mOrderOperateApi = ZxRetrofitFactory.getOrderInstance().create(OrderOperateApi.class);
    }

    public final void setUpView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvOrderList.setLayoutManager(linearLayoutManager);

        // The adapter starts with an empty list; rows arrive through replaceData or addData in
        // requestOrderList.
        orderAdapter = new OrderListAdapter(new ArrayList<>(), this);
        mRvOrderList.setAdapter(orderAdapter);

        // Load-more requests the current pageNo without bumping the generation, so its rows are
        // appended to the list already shown.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (orderAdapter.isLoadMoreEnable()) {
                    requestOrderList();
                }
            }
        }, mRvOrderList);
        // The empty layout shows loading until the first reply hides it or switches it to the
        // empty or error state.
        mEmptyLayout.showLoading();
    }

    /**
     * 取消订单
     */
    public final void cancelOrder(Integer id, String cancelReason) {
        // Both callbacks dismiss the dialog. Success reloads from page 1, and failure goes to the
        // shared error handler.
        loadingDialog.show();
        mOrderOperateApi.cancelOrder(id, cancelReason).enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                loadingDialog.dismiss();
                refreshList();
            }

            @Override
            public void onFailed(ResponseError responseError) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(SaleOrderListActivity.this, responseError);
            }
        });
    }

    /**
     * 确认收货
     */
    public final void confirmReceipt(Integer id) {
        // Same flow as cancelOrder: the dialog is dismissed in both callbacks, and success reloads
        // the list.
        loadingDialog.show();
        mOrderOperateApi.confirmReceived(id).enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                loadingDialog.dismiss();
                refreshList();
            }

            @Override
            public void onFailed(ResponseError responseError) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(SaleOrderListActivity.this, responseError);
            }
        });
    }

    public final void requestOrderList() {
        // The filter is combined with the paging and date fields that are kept on this activity.
        OrderChoiceBean orderChoiceBean = choiceBean.copyCodeParams();
        orderChoiceBean.setPageNo(pageNo);
        orderChoiceBean.setPageSize(10);

        orderChoiceBean.setStartDate(startDate);
        orderChoiceBean.setEndDate(endDate);
        // Captured now so the callbacks can tell whether a refresh has started since this request
        // was sent.
        final int generation = requestGeneration;
        mOrderLookApi.loadOrderList(orderChoiceBean)
                .enqueue(new StandCallback<OrderListBean>() {
                             @Override
                             public void onSuccess(OrderListBean data) {
                                 // A stale reply returns before touching the dialog or spinner;
                                 // the newer request's reply will dismiss them.
                                 if (generation != requestGeneration) {
                                     return;
                                 }
                                 // 无论成功与否，均结束加载动画
                                 mRefreshLayout.setRefreshing(false);
                                 loadingDialog.dismiss();
                                 // When rows come back, page 1 replaces the rows on screen and
                                 // later pages are appended.
                                 if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                                     mEmptyLayout.hide();
                                     List<OrderListBean.OrderItemBean> list = data.getList();
                                     if (pageNo == 1) {
                                         // 第一页
                                         orderAdapter.replaceData(list);
                                     } else {
                                         orderAdapter.addData(list);
                                     }

                                     // A full page means more may exist. Example: pages 1 and 2
                                     // return 10 rows each, so pageNo becomes 3; page 3 returns 4
                                     // rows, load-more is disabled and pageNo stays 3.
                                     if (list.size() == 10) {
                                         // 默认size为10，根据实际的返回情况确定
                                         orderAdapter.setEnableLoadMore(true);
                                         orderAdapter.loadMoreComplete();
                                         // 仅当数据加载成功页码才+1
                                         pageNo++;
                                     } else {
                                         orderAdapter.setEnableLoadMore(false);
                                     }
                                 } else {
                                     // With no rows, page 1 shows the empty state, and loadMoreEnd
                                     // marks the end of a longer list.
                                     if (pageNo == 1) {
                                         mEmptyLayout.showEmpty();
                                     }
                                     orderAdapter.loadMoreEnd(false);
                                 }
                             }

                             @Override
                             public void onFailed(ResponseError responseError) {
                                 if (generation != requestGeneration) {
                                     return;
                                 }
                                 // A failure leaves pageNo unchanged, so retrying load-more asks
                                 // for the same page again.
                                 ErrorHandler.commonError(SaleOrderListActivity.this, responseError);
                                 // A failed first page shows the error layout; a failed later page
                                 // keeps the rows and marks load-more failed.
                                 if (pageNo == 1) mEmptyLayout.showError(); else orderAdapter.loadMoreFail();
                                 // The dialog and spinner are stopped on failure as well as on
                                 // success.
                                 loadingDialog.dismiss();
                                 mRefreshLayout.setRefreshing(false);
                             }
                         }
                );
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        // Page and generation must change before the request is sent, so that it carries page 1
        // and the new generation and any reply still pending is ignored.
        resetPageNo();
        requestGeneration++;
        // Shown even for a swipe refresh; the reply's callback dismisses it.
        loadingDialog.show();
        requestOrderList();
    }

    public final void resetPageNo() {
        pageNo = 1;
    }

    public final void bindListeners() {
        mFilterView.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec itemSpec, int position) {
                // Filter items: 0 opens the status popup, 1 opens the date picker and 2 opens the
                // choice screen.
                if (position == 0) {
                    showStatusChoicePopup();
                } else if (position == 1) {
                    showDatePickerPopup();
                } else if (position == 2) {
                    // 筛选
                    Intent intent = new Intent(SaleOrderListActivity.this, SaleOrderChoiceActivity.class);
                    // The current filter is sent in, and the edited one comes back through
                    // REQ_CODE_GO_CHOICE.
                    intent.putExtra("choiceBean", choiceBean);
                    startActivityForResult(intent, REQ_CODE_GO_CHOICE);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
    }

    /**
     * 选择时间范围
     */
    public final void showDatePickerPopup() {
        // The popup and its pick listener are created only once; the dismiss listener is set again
        // on each show.
        if (datePickerPopup == null) {
            datePickerPopup = new ZxDatePickerPopup(this);
            datePickerPopup.withDatePickedListener(new ZxDatePickerPopup.OnDatePickerListener() {
                @Override
                public void onDatePicked(long start, long end) {
                    // Both timestamps are formatted through DateUtils and kept for every later
                    // request.
                    startDate = DateUtils.parseStampTimeToDateYmdHms(start);
                    endDate = DateUtils.parseStampTimeToDateYmdHms(end);
                    refreshList();
                    // Filter item 1 is deselected after a pick, after a failed pick and on
                    // dismiss.
                    mFilterView.setUnSelectFilterItem(1);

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

    /**
     * 选择状态
     */
    public final void showStatusChoicePopup() {
        if (statusChoicePopup == null) {
            statusChoicePopup = new OrderStatusChoicePopup(this);
            statusChoicePopup.withOnOrderStatusChoiceListener(new OrderStatusChoicePopup.OnOrderStatusChoiceListener() {
                @Override
                public void onChoiced(String value, String code) {
                    // An empty code clears the status filter by setting null; any other code
                    // becomes the only status in the list.
                    if (!TextUtils.equals(code, "")) {
                        orderStatusList.clear();
                        orderStatusList.add(code);
                        choiceBean.setAllOrderStatus(orderStatusList);
                    } else {
                        choiceBean.setAllOrderStatus(null);
                    }
                    refreshList();
                    mFilterView.setUnSelectFilterItem(0);
                }
            });
        }
        statusChoicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterView.setUnSelectFilterItem(0);
            }
        });
        statusChoicePopup.showAsDropDown(mFilterView);
    }
}
