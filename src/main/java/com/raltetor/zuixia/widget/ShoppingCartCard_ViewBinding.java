/*
 * Connects a ShoppingCartCard's view fields to its layout under ButterKnife's Unbinder contract.
 * The constructor looks up four required views by id in source and assigns them, and unbind sets
 * those fields and the stored target to null.
 */
package com.raltetor.zuixia.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;

public class ShoppingCartCard_ViewBinding<T extends ShoppingCartCard> implements Unbinder {
  public T target;

  @UiThread
  public ShoppingCartCard_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when a view is missing or has another
    // type.
    target.mTvSelectedButton = Utils.findRequiredViewAsType(source, R.id.iv_selected_button, "field 'mTvSelectedButton'", ImageView.class);
    target.mSdvGoodsImg = Utils.findRequiredViewAsType(source, R.id.sdv_goods_img, "field 'mSdvGoodsImg'", SimpleDraweeView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mRvChildList = Utils.findRequiredViewAsType(source, R.id.rv_child_list, "field 'mRvChildList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelectedButton = null;
    target.mSdvGoodsImg = null;
    target.mTvGoodsName = null;
    target.mRvChildList = null;

    this.target = null;
  }
}
