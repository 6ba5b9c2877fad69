/*
 * Binds the views of a MyCompanyListActivity: it looks each required view up by id in the source
 * view, stores it into the target's fields, and hooks three views to the target's click methods
 * through DebouncingOnClickListener, which drops rapid repeated clicks. The three clickable views
 * are also kept in this object's own fields so unbind can detach their listeners. The constructor
 * must run first; unbind then clears every field it set and may run only once.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class MyCompanyListActivity_ViewBinding<T extends MyCompanyListActivity> implements Unbinder {
  public T target;

  /**
   * Same view as the target's mJoinCompanyLayout, held here so unbind can still reach it after the
   * target field is nulled.
   */
  public View joinCompanyLayoutView;

  public View createCompanyView;

  public View joinCompanyView;

  @UiThread
  public MyCompanyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type; the quoted text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_company_list_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCompanyListRv = Utils.findRequiredViewAsType(source, R.id.my_company_list_rv, "field 'mCompanyListRv'", RecyclerView.class);
    target.mJoinOrCreateCompanyLayout = Utils.findRequiredViewAsType(source, R.id.operate_join_or_create_company_layout, "field 'mJoinOrCreateCompanyLayout'", LinearLayout.class);
    // A single lookup serves both the field and the click handler; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.operate_join_company_layout, "field 'mJoinCompanyLayout' and method 'onClickJoinCompanyLayout'");
    target.mJoinCompanyLayout = Utils.castView(view, R.id.operate_join_company_layout, "field 'mJoinCompanyLayout'", LinearLayout.class);
    joinCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinCompanyLayout();
      }
    });
    target.mOperateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'mOperateLayout'", FrameLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The create and join text views have no target field, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.operate_join_or_create_company_create_tv, "method 'goCreateCompany'");
    createCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreateCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_join_or_create_company_join_tv, "method 'onClickJoinCompanyTv'");
    joinCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinCompanyTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mCompanyListRv = null;
    target.mJoinOrCreateCompanyLayout = null;
    target.mJoinCompanyLayout = null;
    target.mOperateLayout = null;
    target.mEmptyLayout = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference it.
    joinCompanyLayoutView.setOnClickListener(null);
    joinCompanyLayoutView = null;
    createCompanyView.setOnClickListener(null);
    createCompanyView = null;
    joinCompanyView.setOnClickListener(null);
    joinCompanyView = null;

    this.target = null;
  }
}
