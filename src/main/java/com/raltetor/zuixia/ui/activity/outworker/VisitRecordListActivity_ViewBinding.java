/*
 * Connects VisitRecordListActivity to its layout: the constructor looks up the list, filter bar,
 * refresh layout and empty layout in source by id and stores them in the activity's fields, and
 * unbind sets those fields and its own target reference to null.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.filter.FilterView;

public class VisitRecordListActivity_ViewBinding<T extends VisitRecordListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VisitRecordListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.mRvVisitRecordList = Utils.findRequiredViewAsType(source, R.id.visit_record_list_rv, "field 'mRvVisitRecordList'", RecyclerView.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.visit_record_list_filter_view, "field 'mFilterView'", FilterView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.visit_record_list_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvVisitRecordList = null;
    target.mFilterView = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
