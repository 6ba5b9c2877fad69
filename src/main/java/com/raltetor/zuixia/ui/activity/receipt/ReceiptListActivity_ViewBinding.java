/*
 * Connects ReceiptListActivity's three view fields to views looked up by id in a source view, and
 * clears those fields again on unbind.
 */
package com.raltetor.zuixia.ui.activity.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.filter.FilterView;

public class ReceiptListActivity_ViewBinding<T extends ReceiptListActivity> implements Unbinder {
  public T target;

  @UiThread
  public ReceiptListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.mRvReceiptList = Utils.findRequiredViewAsType(source, R.id.rv_receipt_list, "field 'mRvReceiptList'", RecyclerView.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view_receipt_list, "field 'mFilterView'", FilterView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvReceiptList = null;
    target.mFilterView = null;
    target.mEmptyLayout = null;

    // Dropping the target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
