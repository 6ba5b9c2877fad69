/*
 * Binds a CreateStoreActivity's form and save button fields and routes debounced clicks on the
 * button to its save method. The button is also kept in saveButtonView so unbind can detach the
 * listener after the target field is cleared; unbind may run only once.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.Form;

public class CreateStoreActivity_ViewBinding<T extends CreateStoreActivity> implements Unbinder {
  public T target;

  public View saveButtonView;

  @UiThread
  public CreateStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", Form.class);
    // One lookup feeds both the mTvSaveButton field and the click handler; castView checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save_button, "field 'mTvSaveButton' and method 'save'");
    target.mTvSaveButton = Utils.castView(view, R.id.tv_save_button, "field 'mTvSaveButton'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForm = null;
    target.mTvSaveButton = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
