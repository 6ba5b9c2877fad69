/*
 * Fills a NormalHolder's four view fields from its inflated row and clears them on unbind. Each
 * view is looked up by id under source and cast to the field's type, with the quoted field name in
 * the error if a view is missing. unbind nulls the fields and then target, so calling it twice
 * throws.
 */
package com.raltetor.zuixia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class MyCompanyListAdapter$NormalHolder_ViewBinding<T extends MyCompanyListAdapter.NormalHolder>
    implements Unbinder {
    public T target;

    @UiThread
    public MyCompanyListAdapter$NormalHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'",
            TextView.class);
        target.companyStatusTv = Utils.findRequiredViewAsType(source, R.id.company_status_label_tv,
            "field 'companyStatusTv'", TextView.class);
        target.mainCompanyRb =
            Utils.findRequiredViewAsType(source, R.id.main_company_rb, "field 'mainCompanyRb'", RadioButton.class);
        // This row has a quit-company view where the admin row has create-account and invite-staff
        // views.
        target.quiteCompanyTv =
            Utils.findRequiredViewAsType(source, R.id.quite_company_tv, "field 'quiteCompanyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.companyNameTv = null;
        target.companyStatusTv = null;
        target.mainCompanyRb = null;
        target.quiteCompanyTv = null;

        // The null target is what makes a repeated unbind fail.
        this.target = null;
    }
}
