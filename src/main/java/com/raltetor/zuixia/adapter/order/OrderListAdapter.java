/*
 * Shows sales orders in a list, one row per OrderListBean.OrderItemBean. convert hands each row to
 * the inner ViewHolder, which does all the binding. Two row actions are not carried out here:
 * copying the order number, and cancelling or confirming receipt. Each is posted as an
 * OrderOperateEvent on the default EventBus, and a subscriber elsewhere carries it out. Tapping
 * the row body opens the order detail screen for a result through the constructor's context.
 */
package com.raltetor.zuixia.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.OrderOperateEnum;
import com.raltetor.zuixia.common.enums.OrderStatusEnum;
import com.raltetor.zuixia.event.OrderOperateEvent;
import com.raltetor.zuixia.model.order.OrderListBean;
import com.raltetor.zuixia.ui.activity.order.SaleOrderDetailActivity;
import com.raltetor.zuixia.ui.activity.order.SaleOrderListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.OrderItemBean, OrderListAdapter.ViewHolder> {
    /**
     * Cast to Activity when a row body is tapped, so a context that is not an Activity makes that
     * tap throw ClassCastException.
     */
    public Context context;

    public OrderListAdapter(@Nullable List<OrderListBean.OrderItemBean> data, Context context) {
        // Every id that ViewHolder looks up must exist in this layout, because the getView results
        // are used without null checks.
        super(R.layout.fragment_view_order_list_item, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, final OrderListBean.OrderItemBean item) {
        // Click listeners are attached again in bindData on every bind, so a recycled row always
        // acts on the item it now shows.
        helper.bindData(item);
    }

    /**
     * Holds the four views that bindData touches more than once; the other text views are fetched
     * through getView on each bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView orderNoTv;
        public ImageView copyIv;
        public View operateLayout;
        public TextView operateTv;

        public ViewHolder(View view) {
            super(view);
            orderNoTv = getView(R.id.tv_order_no);
            copyIv = getView(R.id.iv_copy);

            operateLayout = getView(R.id.layout_order_operate);
            operateTv = getView(R.id.tv_order_operate);
        }

        /**
         * The message carries the raw order number rather than its display text; the actual
         * copying is left to whatever subscribes to OrderOperateEvent.
         */
        public final void postCopyOrderNo(OrderListBean.OrderItemBean orderData) {
            OrderOperateEvent requestProcessEvent = new OrderOperateEvent();
            requestProcessEvent.setType(OrderOperateEnum.COPY_ORDER_NO.getCode());
            requestProcessEvent.setMessage(orderData.getOrderSn());
            EventBus.getDefault().post(requestProcessEvent);
        }

        public void bindData(final OrderListBean.OrderItemBean itemData) {
            orderNoTv.setText(itemData.getOrderSnDisplay());
            ((TextView) getView(R.id.tv_order_status)).setText(itemData.getOrderStatusNameDisplay());
            ((TextView) getView(R.id.tv_order_company_name)).setText(itemData.getCustomerNameDisplay());
            ((TextView) getView(R.id.tv_order_belong_sales)).setText(itemData.getPlayerNameDisplay());
            ((TextView) getView(R.id.tv_order_create_time)).setText(itemData.getCreateTimeDisplay());
            ((TextView) getView(R.id.tv_order_pay_method)).setText(itemData.getSettleModeNameDisplay());
            ((TextView) getView(R.id.tv_order_pay_price)).setText(itemData.getTotalPriceDisplay());
            // Null and empty order numbers both hide the icon; setting VISIBLE in the other branch
            // keeps a recycled row from staying hidden.
            if (TextUtils.isEmpty(itemData.getOrderSn())) {
                copyIv.setVisibility(View.GONE);
            } else {
                copyIv.setVisibility(View.VISIBLE);
            }

            // Status is matched against the enum constant's name, not its code. WAITING_AUDIT
            // shows a cancel action and WAITING_RECEIVE_GOODS shows confirm receipt. Any other
            // status, null included, hides the whole action area.
            if (TextUtils.equals(OrderStatusEnum.WAITING_AUDIT.name(), itemData.getOrderStatus())) {
                operateLayout.setVisibility(View.VISIBLE);
                operateTv.setText(OrderOperateEnum.CANCEL_ORDER.getName());
            } else if (TextUtils.equals(OrderStatusEnum.WAITING_RECEIVE_GOODS.name(), itemData.getOrderStatus())) {
                operateLayout.setVisibility(View.VISIBLE);
                operateTv.setText(OrderOperateEnum.CONFIRM_RECEIVE.getName());
            } else {
                operateLayout.setVisibility(View.GONE);
            }

            // The order id is always set. The event type comes from the same two status
            // comparisons used above, so the posted type matches the label shown on the button.
            operateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderOperateEvent requestProcessEvent = new OrderOperateEvent();
                    requestProcessEvent.setOrderId(itemData.getId());
                    if (TextUtils.equals(OrderStatusEnum.WAITING_AUDIT.name(), itemData.getOrderStatus())) {
                        requestProcessEvent.setType(OrderOperateEnum.CANCEL_ORDER.getCode());
                    } else if (TextUtils.equals(OrderStatusEnum.WAITING_RECEIVE_GOODS.name(), itemData.getOrderStatus())) {
                        requestProcessEvent.setType(OrderOperateEnum.CONFIRM_RECEIVE.getCode());
                    }
                    EventBus.getDefault().post(requestProcessEvent);
                }
            });

            // Starting for a result with REQ_CODE_GO_DETAIL ties the returned result to this
            // launch; the order id travels under the "orderId" extra.
            getView(R.id.root_layout_sale_order_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                    intent.putExtra("orderId", itemData.getId());
                    ((Activity) context).startActivityForResult(intent, SaleOrderListActivity.REQ_CODE_GO_DETAIL);
                }
            });

            copyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postCopyOrderNo(itemData);
                }
            });

            // Tapping the number text copies too, and this listener is attached even when the copy
            // icon is hidden.
            orderNoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postCopyOrderNo(itemData);
                }
            });
        }
    }

}
