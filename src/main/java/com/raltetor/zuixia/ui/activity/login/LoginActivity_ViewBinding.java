/*
 * Connects LoginActivity to its layout. The constructor finds the phone and password fields and
 * the login button in the source view and routes button clicks to target.login; unbind clears all
 * of that again.
 */
package com.raltetor.zuixia.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
    loginBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current one, which keeps a quick double tap from reaching login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEt = null;
    target.passwordEt = null;

    // Removing the listener keeps the button from holding on to the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
