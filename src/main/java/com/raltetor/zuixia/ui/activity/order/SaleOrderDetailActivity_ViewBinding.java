/*
 * Connects SaleOrderDetailActivity to its layout. The constructor looks up each view in the source
 * view, stores it in the activity's public fields and installs click listeners that forward to the
 * activity's handler methods. The six clickable views are also kept here, so unbind can detach
 * their listeners afterwards. unbind nulls every bound field on the activity, removes the
 * listeners and drops the target, so a second call finds no target and throws.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

/**
 * T lets the same binding serve SaleOrderDetailActivity or a subclass, assigning fields and
 * calling handlers on it directly.
 */
public class SaleOrderDetailActivity_ViewBinding<T extends SaleOrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null target is how unbind detects
   * that the bindings were already released.
   */
  public T target;

  /**
   * Holds the view whose listener calls goReceipt, so unbind can remove that listener.
   */
  public View receiptView;

  public View invoiceView;

  public View goodListView;

  public View remarkView;

  public View operateHistoryView;

  /**
   * Holds the action button, which is both a bound field and the trigger for operate.
   */
  public View operateView;

  @UiThread
  public SaleOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the description string names the field in that error.
    target.mRootSv = Utils.findRequiredViewAsType(source, R.id.sale_order_sv, "field 'mRootSv'", ScrollView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.sale_order_status_tv, "field 'mStatusTv'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.have_receipt_tv, "field 'mReceiptStatusTv' and method 'goReceipt'");
    target.mReceiptStatusTv = Utils.castView(view, R.id.have_receipt_tv, "field 'mReceiptStatusTv'", TextView.class);
    receiptView = view;
    // The debouncing listener suppresses a rapid second click, so one tap opens the receipt screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goReceipt();
      }
    });
    target.mCustomerImgSdv = Utils.findRequiredViewAsType(source, R.id.customer_img_sdv, "field 'mCustomerImgSdv'", SimpleDraweeView.class);
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerNameTv'", TextView.class);
    target.mAreaAndChanelTv = Utils.findRequiredViewAsType(source, R.id.customer_area_and_chanel_tv, "field 'mAreaAndChanelTv'", TextView.class);
    target.mCustomerAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'mCustomerAddressTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_value_tv, "field 'mOrderNoTv'", TextView.class);
    target.mPlayerNameTv = Utils.findRequiredViewAsType(source, R.id.player_name_tv, "field 'mPlayerNameTv'", TextView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mPlaceOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.place_order_time_tv, "field 'mPlaceOrderTimeTv'", TextView.class);
    target.mGoodAmountTv = Utils.findRequiredViewAsType(source, R.id.good_amount_value_tv, "field 'mGoodAmountTv'", TextView.class);
    target.mPromoteAmountTv = Utils.findRequiredViewAsType(source, R.id.promote_amount_value_tv, "field 'mPromoteAmountTv'", TextView.class);
    target.mReceivableAmountTv = Utils.findRequiredViewAsType(source, R.id.receivable_amount_value_tv, "field 'mReceivableAmountTv'", TextView.class);
    target.mGoodListNumTv = Utils.findRequiredViewAsType(source, R.id.good_list_num_tv, "field 'mGoodListNumTv'", TextView.class);
    target.mReceiverTv = Utils.findRequiredViewAsType(source, R.id.receiver_value_tv, "field 'mReceiverTv'", TextView.class);
    target.mTellPhoneTv = Utils.findRequiredViewAsType(source, R.id.tell_phone_value_tv, "field 'mTellPhoneTv'", TextView.class);
    target.mReceiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_value_tv, "field 'mReceiveAddressTv'", TextView.class);
    target.mDeliveryOrderDateTv = Utils.findRequiredViewAsType(source, R.id.delivery_order_date_value_tv, "field 'mDeliveryOrderDateTv'", TextView.class);
    target.mInvoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.invoice_info_type_tv, "field 'mInvoiceTypeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mOperateTypeMsgTv = Utils.findRequiredViewAsType(source, R.id.operate_type_and_msg_tv, "field 'mOperateTypeMsgTv'", TextView.class);
    target.mOperateTimeTv = Utils.findRequiredViewAsType(source, R.id.operate_time_tv, "field 'mOperateTimeTv'", TextView.class);
    target.mOperatorTv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'mOperatorTv'", TextView.class);
    target.mOperateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'mOperateLayout'", LinearLayout.class);
    // The action button follows the same lookup, cast and store steps as the receipt view.
    // Debouncing here keeps a fast double tap from sending operate twice.
    view = Utils.findRequiredView(source, R.id.operate_tv, "field 'mOperateTv' and method 'operate'");
    target.mOperateTv = Utils.castView(view, R.id.operate_tv, "field 'mOperateTv'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate();
      }
    });
    // The EmptyLayout must be bound before the activity calls showLoading in initData, which runs
    // after the binding.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Method-only bindings assign no activity field; the view is kept here only so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.invoice_info_layout, "method 'goInvoice'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoice();
      }
    });
    // Clicks on the remark row open the full remark through goRemark.
    view = Utils.findRequiredView(source, R.id.remark_info_layout, "method 'goRemark'");
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRemark();
      }
    });
    // Clicks on the goods-list row open the list by order id through goGoodList.
    view = Utils.findRequiredView(source, R.id.good_list_info_layout, "method 'goGoodList'");
    goodListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goGoodList();
      }
    });
    // Clicks on the operation-history row open the history through goOperateHistory.
    view = Utils.findRequiredView(source, R.id.operate_history_content_layout, "method 'goOperateHistory'");
    operateHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOperateHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields and listeners below are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views held by the activity; any later use of these fields
    // would fail.
    target.mRootSv = null;
    target.mStatusTv = null;
    target.mReceiptStatusTv = null;
    target.mCustomerImgSdv = null;
    target.mCustomerLevelTv = null;
    target.mCustomerNameTv = null;
    target.mAreaAndChanelTv = null;
    target.mCustomerAddressTv = null;
    target.mOrderNoTv = null;
    target.mPlayerNameTv = null;
    target.mPayWayTv = null;
    target.mPlaceOrderTimeTv = null;
    target.mGoodAmountTv = null;
    target.mPromoteAmountTv = null;
    target.mReceivableAmountTv = null;
    target.mGoodListNumTv = null;
    target.mReceiverTv = null;
    target.mTellPhoneTv = null;
    target.mReceiveAddressTv = null;
    target.mDeliveryOrderDateTv = null;
    target.mInvoiceTypeTv = null;
    target.mRemarkTv = null;
    target.mOperateTypeMsgTv = null;
    target.mOperateTimeTv = null;
    target.mOperatorTv = null;
    target.mOperateLayout = null;
    target.mOperateTv = null;
    target.mEmptyLayout = null;

    // Each listener is removed before its stored view is dropped, so the views no longer call back
    // into the activity.
    receiptView.setOnClickListener(null);
    receiptView = null;
    operateView.setOnClickListener(null);
    operateView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    goodListView.setOnClickListener(null);
    goodListView = null;
    operateHistoryView.setOnClickListener(null);
    operateHistoryView = null;

    // Clearing the target last marks the binding as released for the guard above.
    this.target = null;
  }
}
