/*
 * Wires the views of one saler row into a ChooseSalerAdapter.ViewHolder and releases them again.
 * The constructor fills the holder's fields from the row view, and unbind clears them.
 */
package com.raltetor.zuixia.adapter.choosesaler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class ChooseSalerAdapter$ViewHolder_ViewBinding<T extends ChooseSalerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseSalerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has the wrong type, so these
    // ids must match the layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivOk = null;
    target.viewLine = null;

    this.target = null;
  }
}
