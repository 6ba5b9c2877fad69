/*
 * Binds and releases the form and save-button fields of ChooseInvoiceActivity. The constructor
 * assigns both views found in the source view. unbind nulls them and drops the target, so a
 * repeated unbind throws.
 */
package com.raltetor.zuixia.ui.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.Form;

public class ChooseInvoiceActivity_ViewBinding<T extends ChooseInvoiceActivity> implements Unbinder {
    @UiThread
    public ChooseInvoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing from the source or the view is not the requested class.
        target.mForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mForm'", Form.class);
        target.mTvSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_save_button, "field 'mTvSaveButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mForm = null;
        target.mTvSaveButton = null;

        // Clearing the target lets the activity be freed and arms the guard above.
        this.target = null;
    }

    protected T target;
}
