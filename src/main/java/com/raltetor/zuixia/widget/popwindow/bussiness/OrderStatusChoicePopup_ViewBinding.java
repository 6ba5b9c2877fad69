/*
 * Wires the popup's inflated views to its fields and routes clicks on the confirm view to
 * confirm(). The constructor must run before the popup touches its view fields, and unbind later
 * clears those fields and the click listener.
 */
package com.raltetor.zuixia.widget.popwindow.bussiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.CommonGridView;

public class OrderStatusChoicePopup_ViewBinding<T extends OrderStatusChoicePopup> implements Unbinder {
    public T target;

    /**
     * Kept so unbind can remove the click listener it set on this view.
     */
    public View confirmView;

    @UiThread
    public OrderStatusChoicePopup_ViewBinding(final T target, View source) {
        this.target = target;

        target.mOrderStatusGridView = Utils.findRequiredViewAsType(source, R.id.order_status_grid_view, "field 'mOrderStatusGridView'", CommonGridView.class);
        target.mReceiptStatusGridView = Utils.findRequiredViewAsType(source, R.id.receipt_status_grid_view, "field 'mReceiptStatusGridView'", CommonGridView.class);
        View view;
        // A single lookup serves both the mConfirmTv field and the click handler, so the view is
        // cast for the field and stored for unbind.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'confirm'");
        target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener passes only one click on through to doClick when clicks come
        // in a rapid burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm();
            }
        });
        target.mReceiptTittleTv = Utils.findRequiredViewAsType(source, R.id.receipt_status_title_tv, "field 'mReceiptTittleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderStatusGridView = null;
        target.mReceiptStatusGridView = null;
        target.mConfirmTv = null;
        target.mReceiptTittleTv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
