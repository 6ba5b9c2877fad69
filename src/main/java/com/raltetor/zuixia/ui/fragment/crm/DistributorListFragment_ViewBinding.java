/*
 * Binds the distributor list fragment to its inflated layout. The constructor looks up five
 * required views and stores each in the matching field of the target. unbind clears those fields
 * and then the target reference. The binding must be built before unbind is called, and unbind
 * works only once.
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

public class DistributorListFragment_ViewBinding<T extends DistributorListFragment> implements Unbinder {
  public T target;

  @UiThread
  public DistributorListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the layout lacks this id or holds another
    // view type there.
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mFilterView'", FilterView.class);
    target.mDistributorListRv = Utils.findRequiredViewAsType(source, R.id.rv_distributor_list, "field 'mDistributorListRv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_distributor_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDistributorTv = Utils.findRequiredViewAsType(source, R.id.distributor_total_tv, "field 'mDistributorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterView = null;
    target.mDistributorListRv = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.mDistributorTv = null;

    // Dropping the target means the binding keeps no reference to the fragment once its views are
    // released.
    this.target = null;
  }
}
