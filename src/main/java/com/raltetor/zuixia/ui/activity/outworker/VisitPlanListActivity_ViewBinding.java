/*
 * Binds the list activity's five view fields by looking up their ids in the given root view; each
 * lookup is required and cast to the field's declared type. unbind nulls every field and drops the
 * target, so views can be released.
 */
package com.raltetor.zuixia.ui.activity.outworker;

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

public class VisitPlanListActivity_ViewBinding<T extends VisitPlanListActivity> implements Unbinder {
  public T target;

  @UiThread
  public VisitPlanListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in ButterKnife's exception message when the id is missing or
    // the view has another type.
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view_visit_plan_list, "field 'mFilterView'", FilterView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRvVisitPlanList = Utils.findRequiredViewAsType(source, R.id.rv_visit_plan_list, "field 'mRvVisitPlanList'", RecyclerView.class);
    target.mFreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_visit_plan, "field 'mFreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterView = null;
    target.mTvTip = null;
    target.mRvVisitPlanList = null;
    target.mFreshLayout = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
