/*
 * Shows a drop-down popup with two grids of status choices, one for order status and an optional
 * one for receipt status, and reports the chosen name and code for each to its listeners on
 * confirm. The grid adapters announce taps as ChoiceGridEvent posts, which this popup receives
 * only while subscribed to the default EventBus. Subscription begins in showAsDropDown and ends in
 * dismiss. Chosen values collect in fields and reach the listeners only when the confirm view is
 * clicked.
 */
package com.raltetor.zuixia.widget.popwindow.bussiness;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.widget.ZxStatusChoiceGridAdapter;
import com.raltetor.zuixia.common.enums.OrderStatusEnum;
import com.raltetor.zuixia.event.ChoiceGridEvent;
import com.raltetor.zuixia.model.widget.ChoiceGridEntity;
import com.raltetor.zuixia.widget.CommonGridView;
import com.raltetor.zuixia.widget.popwindow.ZxBasePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderStatusChoicePopup extends ZxBasePopWindow {

    /**
     * Type tags given to each adapter and compared with ChoiceGridEvent.getType() in onEvent to
     * route a tap to the order or the receipt fields.
     */
    public static String orderStatusType = "orderStatus";
    public static String receiptStatusType = "receiptStatus";


    @BindView(R.id.order_status_grid_view)
    public CommonGridView mOrderStatusGridView;
    @BindView(R.id.receipt_status_grid_view)
    public CommonGridView mReceiptStatusGridView;
    @BindView(R.id.confirm_tv)
    public TextView mConfirmTv;
    @BindView(R.id.receipt_status_title_tv)
    public TextView mReceiptTittleTv;

    /**
     * Last choice per grid as reported by events; each stays null until an event of its type
     * arrives, and confirm forwards it unchanged.
     */
    public String orderStatusName;
    public String orderStatusCode;
    public String receiptStatusName;
    public String receiptStatusCode;


    public List<ChoiceGridEntity> orderStatusData = new ArrayList<>();
    public List<ChoiceGridEntity> receiptStatusData = new ArrayList<>();


    /**
     * The two callback types share a signature but are kept apart, so each grid's result goes to
     * its own listener.
     */
    public interface OnOrderStatusChoiceListener {
        void onChoiced(String name, String code);
    }

    public interface OnReceiptStatusChoiceListener {
        void onChoiced(String name, String code);
    }


    public OnOrderStatusChoiceListener orderStatusListener;
    public OnReceiptStatusChoiceListener receiptStatusListener;

    public OrderStatusChoicePopup(Context context) {
        super(context);

        initView();
    }

    public OrderStatusChoicePopup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public OrderStatusChoicePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }


    /**
     * Called by every constructor; ButterKnife.bind must run before the adapters are attached,
     * because the grid view fields are null until then.
     */
    public final void initView() {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_order_status, null, false);
        configContentView(contentView);
        ButterKnife.bind(this, contentView);

        // These lists replace the initial empty ones and are the same instances handed to the
        // adapters, which the with...Data methods later refill in place.
        orderStatusData = createOrderStatusChoices();
        receiptStatusData = createReceiptStatusChoices();

        orderStatusAdapter = new ZxStatusChoiceGridAdapter(mContext, orderStatusData, orderStatusType);
        receiptStatusAdapter = new ZxStatusChoiceGridAdapter(mContext, receiptStatusData, receiptStatusType);
        mOrderStatusGridView.setAdapter(orderStatusAdapter);
        mReceiptStatusGridView.setAdapter(receiptStatusAdapter);

        // The receipt grid and its title start hidden, so only the order grid shows unless code
        // elsewhere makes them visible.
        hideReceiptStatus();
    }

    public ZxStatusChoiceGridAdapter orderStatusAdapter;
    public ZxStatusChoiceGridAdapter receiptStatusAdapter;


    /**
     * Builds seven entries in a fixed order: a catch-all entry with an empty code first, then six
     * OrderStatusEnum constants whose code is the constant's name() and whose label is getName().
     */
    public final List<ChoiceGridEntity> createOrderStatusChoices() {

        List<ChoiceGridEntity> entities = new ArrayList<>();

        ChoiceGridEntity all = new ChoiceGridEntity("全部", "");
        ChoiceGridEntity waitAudit = new ChoiceGridEntity(OrderStatusEnum.WAITING_AUDIT.getName(), OrderStatusEnum.WAITING_AUDIT.name());
        ChoiceGridEntity waitPrepareGoods = new ChoiceGridEntity(OrderStatusEnum.WAITING_PREPARE_GOODS.getName(), OrderStatusEnum.WAITING_PREPARE_GOODS.name());
        ChoiceGridEntity waitShippingGoods = new ChoiceGridEntity(OrderStatusEnum.WAITING_SHIPPING_GOODS.getName(), OrderStatusEnum.WAITING_SHIPPING_GOODS.name());
        ChoiceGridEntity waitReceiveGoods = new ChoiceGridEntity(OrderStatusEnum.WAITING_RECEIVE_GOODS.getName(), OrderStatusEnum.WAITING_RECEIVE_GOODS.name());
        ChoiceGridEntity receivedGoods = new ChoiceGridEntity(OrderStatusEnum.RECEIVED_GOODS.getName(), OrderStatusEnum.RECEIVED_GOODS.name());
        ChoiceGridEntity canceled = new ChoiceGridEntity(OrderStatusEnum.CANCELED.getName(), OrderStatusEnum.CANCELED.name());

        entities.add(all);
        entities.add(waitAudit);
        entities.add(waitPrepareGoods);
        entities.add(waitShippingGoods);
        entities.add(waitReceiveGoods);
        entities.add(receivedGoods);
        entities.add(canceled);

        return entities;
    }

    /**
     * Four entries: a catch-all with an empty code, then three entries with the fixed codes "2",
     * "3" and "4".
     */
    public final List<ChoiceGridEntity> createReceiptStatusChoices() {


        List<ChoiceGridEntity> entities = new ArrayList<>();


        ChoiceGridEntity all = new ChoiceGridEntity("全部", "");
        ChoiceGridEntity waitReceiveMoney = new ChoiceGridEntity("待收款", "2");
        ChoiceGridEntity partReceiveMoney = new ChoiceGridEntity("部分收款", "3");
        ChoiceGridEntity receivedAllMoney = new ChoiceGridEntity("已收全款", "4");

        entities.add(all);
        entities.add(waitReceiveMoney);
        entities.add(partReceiveMoney);
        entities.add(receivedAllMoney);

        return entities;
    }

    /**
     * Both listeners are called, each only if set, and the popup closes even if neither is set or
     * no choice was made, in which case null name and code are passed.
     */
    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (orderStatusListener != null) {
            orderStatusListener.onChoiced(orderStatusName, orderStatusCode);
        }
        if (receiptStatusListener != null) {
            receiptStatusListener.onChoiced(receiptStatusName, receiptStatusCode);
        }
        dismiss();
    }


    /**
     * Returns this so listener and data setters can be chained after construction.
     */
    public OrderStatusChoicePopup withOnOrderStatusChoiceListener(OnOrderStatusChoiceListener listener) {
        this.orderStatusListener = listener;
        return this;
    }

    public OrderStatusChoicePopup withOnReceiptStatusChoiceListener(OnReceiptStatusChoiceListener listener) {
        this.receiptStatusListener = listener;
        return this;
    }

    /**
     * Empties the adapter's list and refills it from data, then passes the same list back to the
     * adapter through setData.
     */
    public OrderStatusChoicePopup withOrderStatusData(List<ChoiceGridEntity> data) {
        this.orderStatusData.clear();
        this.orderStatusData.addAll(data);
        orderStatusAdapter.setData(this.orderStatusData);
        return this;
    }

    /**
     * Works like withOrderStatusData but on the receipt list and adapter.
     */
    public OrderStatusChoicePopup withReceiptOrderStatusData(List<ChoiceGridEntity> data) {
        this.receiptStatusData.clear();
        this.receiptStatusData.addAll(data);
        receiptStatusAdapter.setData(this.receiptStatusData);
        return this;
    }

    public final void hideReceiptStatus() {
        mReceiptTittleTv.setVisibility(View.GONE);
        mReceiptStatusGridView.setVisibility(View.GONE);
    }


    /**
     * Unsubscribing on dismiss stops choice events from changing the fields while the popup is
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The isRegistered check keeps repeated shows from registering twice, since the popup may be
     * shown again without an intervening dismiss.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Events whose type matches neither tag leave all four fields untouched.
     */
    @Subscribe
    public void onEvent(ChoiceGridEvent event) {
        if (TextUtils.equals(orderStatusType, event.getType())) {
            orderStatusCode = event.getCode();
            orderStatusName = event.getName();
        } else if (TextUtils.equals(receiptStatusType, event.getType())) {
            receiptStatusCode = event.getCode();
            receiptStatusName = event.getName();
        }

    }


}
