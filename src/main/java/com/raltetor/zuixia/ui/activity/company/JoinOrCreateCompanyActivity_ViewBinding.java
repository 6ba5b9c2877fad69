/*
 * Wires the join and create buttons of a JoinOrCreateCompanyActivity to its joinCompany and
 * createCompany methods. The two views are kept in fields so that unbind can remove their
 * listeners before dropping the target. Calling unbind a second time throws.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class JoinOrCreateCompanyActivity_ViewBinding<T extends JoinOrCreateCompanyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View joinCompanyView;

  private View createCompanyView;

  @UiThread
  public JoinOrCreateCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.join_company_btn, "method 'joinCompany'");
    joinCompanyView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks across all its listeners until a
    // reset posted to the main thread runs, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.joinCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_company_btn, "method 'createCompany'");
    createCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.createCompany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    joinCompanyView.setOnClickListener(null);
    joinCompanyView = null;
    createCompanyView.setOnClickListener(null);
    createCompanyView = null;

    this.target = null;
  }
}
