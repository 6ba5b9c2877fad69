/*
 * Connects a ChooseWareHouseAdapter.ViewHolder to its row layout. The constructor finds the name
 * text, tick image and divider line in the source view and assigns them to the holder's fields.
 * unbind sets them back to null and drops the target.
 */
package com.raltetor.zuixia.adapter.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class ChooseWareHouseAdapter$ViewHolder_ViewBinding<T extends ChooseWareHouseAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public ChooseWareHouseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    target.viewHorizonLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewHorizonLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivOk = null;
    target.viewHorizonLine = null;

    this.target = null;
  }
}
