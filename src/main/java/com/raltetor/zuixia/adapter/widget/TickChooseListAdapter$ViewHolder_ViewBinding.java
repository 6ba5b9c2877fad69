/*
 * Wires the name text and tick icon of a TickChooseListAdapter row holder to its fields and nulls
 * them on unbind.
 */
package com.raltetor.zuixia.adapter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class TickChooseListAdapter$ViewHolder_ViewBinding<T extends TickChooseListAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public TickChooseListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chooseNameTv = Utils.findRequiredViewAsType(source, R.id.choose_name_tv, "field 'chooseNameTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.choose_icon_iv, "field 'iconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was cleared by the first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseNameTv = null;
    target.iconIv = null;

    this.target = null;
  }
}
