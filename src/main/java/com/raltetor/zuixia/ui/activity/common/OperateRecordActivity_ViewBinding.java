/*
 * Connects OperateRecordActivity's empty layout, list and refresh layout fields to the matching
 * views of an inflated layout, and nulls them again on unbind. Each lookup checks both the ID and
 * the expected class, so a layout missing one of these views fails at bind time rather than on
 * first use.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class OperateRecordActivity_ViewBinding<T extends OperateRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OperateRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.operate_record_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.operate_record_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is cleared on that call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
