package com.raltetor.zuixia.widget.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

/**
 * Fills the row container of a Form from the given source view and clears it again on unbind.
 */
public class Form_ViewBinding<T extends Form> implements Unbinder {
  public T target;

  @UiThread
  public Form_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws here if the source holds no ll_form or it is not a LinearLayout.
    target.mLlForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'mLlForm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view and then the target stops this binding from holding on to the form's
    // views.
    target.mLlForm = null;

    this.target = null;
  }
}
