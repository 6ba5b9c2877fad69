/*
 * Binds a CreateDistributorActivity's form field and routes debounced clicks on the save button to
 * its save method. The button has no target field, so this binding keeps it in saveButtonView for
 * unbind to detach its listener.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.Form;

public class CreateDistributorActivity_ViewBinding<T extends CreateDistributorActivity> implements Unbinder {
  public T target;

  public View saveButtonView;

  @UiThread
  public CreateDistributorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", Form.class);
    view = Utils.findRequiredView(source, R.id.tv_save_button, "method 'save'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForm = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
