/*
 * Wires a CarSaleGridAdapter.ViewHolder to its item layout. The constructor looks up the image,
 * text and badge views in the source view and stores them on the holder. unbind clears those
 * references and drops the target, so a second call fails.
 */
package com.raltetor.zuixia.adapter.carSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.lanvitor.android.sdk.fcwidget.badgeview.FCBadgeTextView;

public class CarSaleGridAdapter$ViewHolder_ViewBinding<T extends CarSaleGridAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public CarSaleGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing from the layout or its view is of another
    // type, and the quoted field name appears in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.dashboard_style_box_grid_img, "field 'iv'", SimpleDraweeView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.dashboard_style_box_grid_text, "field 'tv'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.dashboard_tab_indicator_badge, "field 'badge'", FCBadgeTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv = null;
    target.badge = null;

    this.target = null;
  }
}
