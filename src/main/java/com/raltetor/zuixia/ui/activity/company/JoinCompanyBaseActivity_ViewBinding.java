/*
 * Binds the five input views of a JoinCompanyBaseActivity into its fields from a root view and
 * clears them again on unbind. The constructor looks up each view by resource ID and casts it to
 * the field's type. unbind nulls every field and then the target, so a second unbind call throws.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class JoinCompanyBaseActivity_ViewBinding<T extends JoinCompanyBaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinCompanyBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has a
    // different type.
    target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'mInviteCodeEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mIsSalerRbYes = Utils.findRequiredViewAsType(source, R.id.is_saler_rb_yes, "field 'mIsSalerRbYes'", RadioButton.class);
    target.mIsSalerRbNot = Utils.findRequiredViewAsType(source, R.id.is_saler_rb_not, "field 'mIsSalerRbNot'", RadioButton.class);
    target.mIsSalerRg = Utils.findRequiredViewAsType(source, R.id.is_saler_rg, "field 'mIsSalerRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteCodeEt = null;
    target.mNameEt = null;
    target.mIsSalerRbYes = null;
    target.mIsSalerRbNot = null;
    target.mIsSalerRg = null;

    // Dropping the target marks the binding as cleared, which the null check above relies on.
    this.target = null;
  }
}
