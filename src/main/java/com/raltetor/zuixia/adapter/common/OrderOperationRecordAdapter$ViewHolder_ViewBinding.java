/*
 * Connects the three text views of an operation record row to the fields of
 * OrderOperationRecordAdapter.ViewHolder, and clears them again on unbind.
 */
package com.raltetor.zuixia.adapter.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class OrderOperationRecordAdapter$ViewHolder_ViewBinding<T extends OrderOperationRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderOperationRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view found is not
    // a TextView.
    target.mOperationTxt = Utils.findRequiredViewAsType(source, R.id.operation_txt, "field 'mOperationTxt'", TextView.class);
    target.mOperationTime = Utils.findRequiredViewAsType(source, R.id.operation_time, "field 'mOperationTime'", TextView.class);
    target.mOperationName = Utils.findRequiredViewAsType(source, R.id.operation_name, "field 'mOperationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOperationTxt = null;
    target.mOperationTime = null;
    target.mOperationName = null;

    this.target = null;
  }
}
