/*
 * Fills an AdminHolder's five view fields from its inflated row and clears them again on unbind.
 * The constructor looks up each id under source and casts the view to the field's type. If a view
 * is missing, it fails with the quoted field name in the message. unbind nulls every field and
 * then its own target, so a second unbind throws.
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

public class MyCompanyListAdapter$AdminHolder_ViewBinding<T extends MyCompanyListAdapter.AdminHolder>
    implements Unbinder {
    public T target;

    @UiThread
    public MyCompanyListAdapter$AdminHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required. A row layout without one of these ids stops construction
        // instead of leaving a null field that would fail later in onBindViewHolder.
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'",
            TextView.class);
        target.companyStatusTv = Utils.findRequiredViewAsType(source, R.id.company_status_label_tv,
            "field 'companyStatusTv'", TextView.class);
        target.mainCompanyRb =
            Utils.findRequiredViewAsType(source, R.id.main_company_rb, "field 'mainCompanyRb'", RadioButton.class);
        target.createAccountTv =
            Utils.findRequiredViewAsType(source, R.id.create_account_tv, "field 'createAccountTv'", TextView.class);
        target.inviteStaffTv =
            Utils.findRequiredViewAsType(source, R.id.invite_staff_tv, "field 'inviteStaffTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.companyNameTv = null;
        target.companyStatusTv = null;
        target.mainCompanyRb = null;
        target.createAccountTv = null;
        target.inviteStaffTv = null;

        // Clearing target marks this binding as used. The null check at the top of unbind depends
        // on it.
        this.target = null;
    }
}
