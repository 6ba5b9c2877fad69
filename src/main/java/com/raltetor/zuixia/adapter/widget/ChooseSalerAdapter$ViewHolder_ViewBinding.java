/*
 * Wires the three views of a ChooseSalerAdapter row holder to its fields and clears them again on
 * unbind.
 */
package com.raltetor.zuixia.adapter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class ChooseSalerAdapter$ViewHolder_ViewBinding<T extends ChooseSalerAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public ChooseSalerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target on the first unbind marks the binding spent, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivOk = null;
    target.viewLine = null;

    this.target = null;
  }
}
