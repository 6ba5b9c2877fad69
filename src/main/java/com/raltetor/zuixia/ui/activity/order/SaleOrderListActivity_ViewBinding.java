/*
 * ButterKnife view binding for SaleOrderListActivity. The constructor finds four views in source
 * by id and assigns them to the activity's fields, and it fails if a view is missing or has the
 * wrong type. unbind nulls those fields and clears target.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.filter.FilterViewByRole;

public class SaleOrderListActivity_ViewBinding<T extends SaleOrderListActivity> implements Unbinder {
  public T target;

  @UiThread
  public SaleOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The ids must match the activity's @BindView fields; the quoted names are used in error
    // messages.
    target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.fv_order_list, "field 'mFilterView'", FilterViewByRole.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_order_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvOrderList = null;
    target.mFilterView = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
