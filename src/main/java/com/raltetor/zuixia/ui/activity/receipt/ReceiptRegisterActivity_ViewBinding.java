/*
 * Connects ReceiptRegisterActivity's form and confirm button fields to views looked up by id, and
 * nulls them on unbind.
 */
package com.raltetor.zuixia.ui.activity.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.Form;

public class ReceiptRegisterActivity_ViewBinding<T extends ReceiptRegisterActivity> implements Unbinder {
  public T target;

  @UiThread
  public ReceiptRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or the view is not of the given
    // type.
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", Form.class);
    target.mTvConfirmButton = Utils.findRequiredViewAsType(source, R.id.tv_confirm_button, "field 'mTvConfirmButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Rejects a second unbind with an exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForm = null;
    target.mTvConfirmButton = null;

    // Clearing the target makes any later unbind fail the check above.
    this.target = null;
  }
}
