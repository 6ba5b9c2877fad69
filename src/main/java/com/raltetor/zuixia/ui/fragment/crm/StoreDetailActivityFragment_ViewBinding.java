/*
 * Binds the store activity fragment's recycler view and empty layout from its inflated view into
 * the target's fields. unbind clears both fields and the target, so a second unbind throws because
 * the target is already null.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class StoreDetailActivityFragment_ViewBinding<T extends StoreDetailActivityFragment> implements Unbinder {
  public T target;

  @UiThread
  public StoreDetailActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.store_activity_rv, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
