/*
 * Butter Knife binding for a store row holder. At construction it finds five views in the row by
 * id, casts each one to its declared class and writes it into the holder. unbind sets the same
 * five fields to null and then drops the target.
 */
package com.raltetor.zuixia.adapter.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class ChooseStoreAdapter$ItemViewHolder_ViewBinding<T extends ChooseStoreAdapter.ItemViewHolder>
        implements Unbinder {
    public T target;

    @UiThread
    public ChooseStoreAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class. The
        // quoted field name only goes into that error message.
        target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
        target.storeAddressTv = Utils.findRequiredViewAsType(source, R.id.store_address_tv, "field 'storeAddressTv'", TextView.class);
        target.storeLevelTv = Utils.findRequiredViewAsType(source, R.id.store_level_tv, "field 'storeLevelTv'", TextView.class);
        target.storeSelectTickIv = Utils.findRequiredViewAsType(source, R.id.store_select_tick_iv, "field 'storeSelectTickIv'", ImageView.class);
        target.chooseStoreLayout = Utils.findRequiredViewAsType(source, R.id.choose_store_layout, "field 'chooseStoreLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The guard depends on target being cleared at the end of this method, so a repeated
        // unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.storeNameTv = null;
        target.storeAddressTv = null;
        target.storeLevelTv = null;
        target.storeSelectTickIv = null;
        target.chooseStoreLayout = null;

        // Clearing target last, after the view fields, is what makes a repeat call reach the
        // exception above.
        this.target = null;
    }
}
