/*
 * ButterKnife view binding for DistributorDetailActivityFragment: the constructor fills
 * mActivityRv and mEmptyLayout from the inflated view, and unbind clears them and drops the target
 * so it can run only once.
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

public class DistributorDetailActivityFragment_ViewBinding<T extends DistributorDetailActivityFragment> implements Unbinder {
  public T target;

  @UiThread
  public DistributorDetailActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.mActivityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'mActivityRv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivityRv = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
