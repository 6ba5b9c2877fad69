/*
 * Binds the five view fields of StoreListFragment from an inflated layout and clears them again.
 * The constructor looks up each id in source and casts it, and unbind nulls the fields and target,
 * so a second unbind fails.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.filter.FilterView;

public class StoreListFragment_ViewBinding<T extends StoreListFragment> implements Unbinder {
  public T target;

  @UiThread
  public StoreListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, and its message
    // names the quoted field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_store_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mFilterView'", FilterView.class);
    target.mStoreRv = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'mStoreRv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mStoreNumTv = Utils.findRequiredViewAsType(source, R.id.store_num_tv, "field 'mStoreNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here; the fragment's onDestroyView catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mFilterView = null;
    target.mStoreRv = null;
    target.mEmptyLayout = null;
    target.mStoreNumTv = null;

    // Clearing target makes each binding usable for a single unbind.
    this.target = null;
  }
}
