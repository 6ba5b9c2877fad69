/*
 * Binds the view fields of ListOfGoodAdapter.ViewHolder to views in an item layout and clears them
 * again. The constructor finds each required view by id and casts it to the field type. unbind
 * sets every field and the stored target back to null. Binding and clearing happen once each, in
 * that order.
 */
package com.raltetor.zuixia.adapter.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;

public class ListOfGoodAdapter$ViewHolder_ViewBinding<T extends ListOfGoodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Meant for the UI thread. Each lookup fails with an error naming the field if the view is
   * missing or of another type.
   */
  @UiThread
  public ListOfGoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodImgSdv = Utils.findRequiredViewAsType(source, R.id.good_img_sdv, "field 'goodImgSdv'", SimpleDraweeView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.good_no_tv, "field 'goodNumTv'", TextView.class);
    target.bookAndDeliverNumTv = Utils.findRequiredViewAsType(source, R.id.book_and_deliver_num_tv, "field 'bookAndDeliverNumTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.goodInfoLayout = Utils.findRequiredViewAsType(source, R.id.good_info_layout, "field 'goodInfoLayout'", RelativeLayout.class);
    target.goodOperateLayout = Utils.findRequiredViewAsType(source, R.id.good_operate_layout, "field 'goodOperateLayout'", RelativeLayout.class);
  }

  /**
   * A second call finds target null and throws, so a binding can be cleared only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodImgSdv = null;
    target.goodNameTv = null;
    target.goodNumTv = null;
    target.bookAndDeliverNumTv = null;
    target.unitPriceTv = null;
    target.totalPriceTv = null;
    target.goodInfoLayout = null;
    target.goodOperateLayout = null;

    this.target = null;
  }
}
