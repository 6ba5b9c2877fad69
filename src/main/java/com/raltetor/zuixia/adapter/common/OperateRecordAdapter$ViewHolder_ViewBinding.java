/*
 * Attaches an OperateRecordAdapter.ViewHolder to its row layout. The constructor looks up the
 * three text views for action, time and operator in the source view and sets them on the holder.
 * unbind nulls them and the target.
 */
package com.raltetor.zuixia.adapter.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class OperateRecordAdapter$ViewHolder_ViewBinding<T extends OperateRecordAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public OperateRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.operateTypeMsgTv = Utils.findRequiredViewAsType(source, R.id.operate_type_and_msg_tv, "field 'operateTypeMsgTv'", TextView.class);
    target.operateTimeTv = Utils.findRequiredViewAsType(source, R.id.operate_time_tv, "field 'operateTimeTv'", TextView.class);
    target.operatorTv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operatorTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.operateTypeMsgTv = null;
    target.operateTimeTv = null;
    target.operatorTv = null;

    this.target = null;
  }
}
