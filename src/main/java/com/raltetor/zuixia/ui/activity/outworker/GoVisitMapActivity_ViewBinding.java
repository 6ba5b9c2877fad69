/*
 * Connects GoVisitMapActivity to its layout. It looks up the three text views, assigns them to the
 * activity's fields, and hooks three clickable views to the activity's click methods. unbind()
 * undoes all of this.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class GoVisitMapActivity_ViewBinding<T extends GoVisitMapActivity> implements Unbinder {
  /**
   * Null after unbind(), and unbind() uses that to reject a second call.
   */
  public T target;

  /**
   * The click views are kept here so that unbind() can remove their listeners.
   */
  public View viewVisitNow;

  public View viewGoHere;

  public View viewGoCustomerDetail;

  @UiThread
  public GoVisitMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in the error message.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_visit_now, "method 'onClickGoVisit'");
    viewVisitNow = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive right after one it has just
    // handled, so a double tap doesn't launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoVisit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_go_here, "method 'onClickGoHere'");
    viewGoHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoHere(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_go_customer_detail, "method 'goCustomerDetail'");
    viewGoCustomerDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCustomerDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCompanyName = null;
    target.mTvAddress = null;
    target.mTvStatus = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    viewVisitNow.setOnClickListener(null);
    viewVisitNow = null;
    viewGoHere.setOnClickListener(null);
    viewGoHere = null;
    viewGoCustomerDetail.setOnClickListener(null);
    viewGoCustomerDetail = null;

    this.target = null;
  }
}
