/*
 * Binds ChooseWareHouseActivity's two view fields by looking up their ids in the given root view.
 * unbind sets them back to null, and calling it again throws IllegalStateException.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class ChooseWareHouseActivity_ViewBinding<T extends ChooseWareHouseActivity> implements Unbinder {
  public T target;

  @UiThread
  public ChooseWareHouseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_choose_warehouse, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
