/*
 * Butter Knife binding for the store chooser's header holder. The constructor finds the tick image
 * and the layout in the inflated source view and stores them in the holder's fields, and unbind
 * clears them again. Both lookups are required, so a missing id or a view of another class throws
 * while the binding is built.
 */
package com.raltetor.zuixia.adapter.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class ChooseStoreAdapter$HeaderViewHolder_ViewBinding<T extends ChooseStoreAdapter.HeaderViewHolder>
        implements Unbinder {
    public T target;

    @UiThread
    public ChooseStoreAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.notSelectTickIv = Utils.findRequiredViewAsType(source, R.id.not_select_tick_iv, "field 'notSelectTickIv'", ImageView.class);
        target.notSelectLayout = Utils.findRequiredViewAsType(source, R.id.not_select_layout, "field 'notSelectLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.notSelectTickIv = null;
        target.notSelectLayout = null;

        this.target = null;
    }
}
