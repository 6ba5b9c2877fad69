/*
 * Wires the create-company screen's views into its fields and routes taps on its scale label to
 * selectScale; unbind undoes both.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class CreateCompanyBaseActivity_ViewBinding<T extends CreateCompanyBaseActivity> implements Unbinder {
  public T target;

  public View scaleClickView;

  @UiThread
  public CreateCompanyBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'mNameEt'", EditText.class);
    // The scale label is both a field and a click target, so the view is kept in scaleClickView
    // for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.company_scale_tv, "field 'mScaleTv' and method 'selectScale'");
    target.mScaleTv = Utils.castView(view, R.id.company_scale_tv, "field 'mScaleTv'", TextView.class);
    scaleClickView = view;
    // The debouncing listener turns a burst of taps into one call, so several pickers do not open
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectScale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEt = null;
    target.mScaleTv = null;

    scaleClickView.setOnClickListener(null);
    scaleClickView = null;

    this.target = null;
  }
}
