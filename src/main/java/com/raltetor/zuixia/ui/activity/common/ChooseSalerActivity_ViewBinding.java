/*
 * Binds ChooseSalerActivity's four view fields by looking up their ids in the given root view.
 * unbind sets those fields back to null and drops the target.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.index.BaseIndexBar;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class ChooseSalerActivity_ViewBinding<T extends ChooseSalerActivity> implements Unbinder {
  public T target;

  @UiThread
  public ChooseSalerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the exception
    // message names the field.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSalerListRv = Utils.findRequiredViewAsType(source, R.id.choose_saler_rv, "field 'mSalerListRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.choose_saler_index_bar, "field 'mIndexBar'", BaseIndexBar.class);
    target.mTipLetterTv = Utils.findRequiredViewAsType(source, R.id.choose_saler_tipLetter_tv, "field 'mTipLetterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;
    target.mSalerListRv = null;
    target.mIndexBar = null;
    target.mTipLetterTv = null;

    this.target = null;
  }
}
