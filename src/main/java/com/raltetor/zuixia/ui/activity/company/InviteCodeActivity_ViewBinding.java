/*
 * Connects the invite-code screen's two text views and its button to their fields, and routes
 * button taps to onClickOperateBtn; unbind reverses all of it.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class InviteCodeActivity_ViewBinding<T extends InviteCodeActivity> implements Unbinder {
  public T target;

  public View operateClickView;

  @UiThread
  public InviteCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'mInviteCodeTv'", TextView.class);
    target.mMainCompanyTv = Utils.findRequiredViewAsType(source, R.id.main_company_name_tv, "field 'mMainCompanyTv'", TextView.class);
    // The button is needed both as a field and as a click target, so one lookup serves both and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.operate_invite_code_btn, "field 'mOperateBtn' and method 'onClickOperateBtn'");
    target.mOperateBtn = Utils.castView(view, R.id.operate_invite_code_btn, "field 'mOperateBtn'", Button.class);
    operateClickView = view;
    // The debouncing listener turns a burst of taps into one call, so a single burst triggers at
    // most one fetch or copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOperateBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteCodeTv = null;
    target.mMainCompanyTv = null;
    target.mOperateBtn = null;

    // Detaching the listener stops taps from reaching the activity after its fields are nulled.
    operateClickView.setOnClickListener(null);
    operateClickView = null;

    this.target = null;
  }
}
