/*
 * Holds the fragment as target between binding and unbind. The lookup throws when the layout lacks
 * fragment_choose_rv or that view is not a RecyclerView.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

/**
 * Fills the list of the fragment from the inflated layout and clears it again on unbind.
 */
public class ChooseStoreFragment_ViewBinding<T extends ChooseStoreFragment> implements Unbinder {
  public T target;

  @UiThread
  public ChooseStoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mChooseRv = Utils.findRequiredViewAsType(source, R.id.fragment_choose_rv, "field 'mChooseRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChooseRv = null;

    this.target = null;
  }
}
