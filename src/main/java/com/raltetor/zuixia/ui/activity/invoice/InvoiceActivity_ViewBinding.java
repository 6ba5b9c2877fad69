/*
 * Connects InvoiceActivity's annotated fields to views found in the given source view and routes
 * save-button clicks to activity.save. The constructor looks up the form, the save button and the
 * empty layout as required views of the expected types, and keeps the save button so unbind can
 * detach its listener. unbind sets the activity's fields to null and clears its own references, so
 * a second call throws IllegalStateException.
 */
package com.raltetor.zuixia.ui.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.form.Form;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  public T target;

  public View saveButtonView;

  @UiThread
  public InvoiceActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", Form.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save_button, "field 'mTvSaveButton' and method 'save'");
    activity.mTvSaveButton = Utils.castView(view, R.id.tv_save_button, "field 'mTvSaveButton'", TextView.class);
    saveButtonView = view;
    // The debouncing listener filters taps in quick succession, so one double tap does not run
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.save();
      }
    });
    activity.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForm = null;
    target.mTvSaveButton = null;
    target.mEmptyLayout = null;

    // Removing the listener drops the save button's reference to the activity that the anonymous
    // listener captured.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
