/*
 * Connects ConfirmOrderActivity's annotated fields to the views in its layout, wires seven click
 * areas to the activity's handler methods, and undoes both in unbind. The constructor runs once
 * with the activity and the root view. Each lookup throws an exception naming the field or method
 * when the id is absent or the view has the wrong type. The clicked views are kept in fields so
 * unbind can remove their listeners, and clearing the target makes a second unbind call fail.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.RemarkEditText;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each click area is held here so unbind can detach its listener; the display views are instead
   * assigned directly onto the activity's fields.
   */
  private View addressLayoutView;

  private View customerInfoLayoutView;

  private View dateLayoutView;

  private View payWayLayoutView;

  private View invoiceLayoutView;

  private View goodListLayoutView;

  private View submitLayoutView;

  /**
   * Runs on the UI thread before any handler or bound field is used. The quoted description
   * strings serve only to name the field or method in the error raised for a missing or mistyped
   * view.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receive_phone_tv, "field 'mReceiverPhoneTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'mReceiverAddressTv'", TextView.class);
    target.mCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerNameTv'", TextView.class);
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerAreaTv = Utils.findRequiredViewAsType(source, R.id.customer_area_tv, "field 'mCustomerAreaTv'", TextView.class);
    target.mTrustMoneyTv = Utils.findRequiredViewAsType(source, R.id.trust_money_tv, "field 'mTrustMoneyTv'", TextView.class);
    target.mGoodListNumTv = Utils.findRequiredViewAsType(source, R.id.good_list_num_tv, "field 'mGoodListNumTv'", TextView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mDistributionDateTv = Utils.findRequiredViewAsType(source, R.id.distribution_date_tv, "field 'mDistributionDateTv'", TextView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.order_remark_et, "field 'mRemarkEt'", RemarkEditText.class);
    target.mInvoiceTv = Utils.findRequiredViewAsType(source, R.id.invoice_tv, "field 'mInvoiceTv'", TextView.class);
    target.mGoodAmountTv = Utils.findRequiredViewAsType(source, R.id.good_amount_tv, "field 'mGoodAmountTv'", TextView.class);
    target.mReceivableValueTv = Utils.findRequiredViewAsType(source, R.id.receivable_tv, "field 'mReceivableValueTv'", TextView.class);
    // Each click area gets a debouncing listener, which ignores further clicks on debounced views
    // until the main thread has handled the first one, so a rapid double tap calls the handler
    // once.
    view = Utils.findRequiredView(source, R.id.confirm_order_address_layout, "method 'modifyAddress'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_customer_info_layout, "method 'lookCustomerInfo'");
    customerInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookCustomerInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_date_layout, "method 'selectDate'");
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_way_layout, "method 'selectPayWay'");
    payWayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_info_layout, "method 'selectInvoice'");
    invoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.good_list_layout, "method 'lookGoodList'");
    goodListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookGoodList();
      }
    });
    // The submit area is wired the same way, which keeps a rapid double tap from sending two order
    // requests.
    view = Utils.findRequiredView(source, R.id.submit_layout, "method 'submitOrder'");
    submitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOrder();
      }
    });
  }

  /**
   * Intended to be called once; a second call finds the target null and throws
   * IllegalStateException. Nulling the activity's fields and removing the listeners drops the
   * references between the views and the activity in both directions.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReceiverNameTv = null;
    target.mReceiverPhoneTv = null;
    target.mReceiverAddressTv = null;
    target.mCustomerNameTv = null;
    target.mCustomerLevelTv = null;
    target.mCustomerAreaTv = null;
    target.mTrustMoneyTv = null;
    target.mGoodListNumTv = null;
    target.mPayWayTv = null;
    target.mDistributionDateTv = null;
    target.mRemarkEt = null;
    target.mInvoiceTv = null;
    target.mGoodAmountTv = null;
    target.mReceivableValueTv = null;

    // Listeners are removed before each field is cleared, because the field is the only reference
    // to that view held here.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    customerInfoLayoutView.setOnClickListener(null);
    customerInfoLayoutView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    payWayLayoutView.setOnClickListener(null);
    payWayLayoutView = null;
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    goodListLayoutView.setOnClickListener(null);
    goodListLayoutView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;

    this.target = null;
  }
}
