/*
 * Links the fragment's view fields to the views in its inflated layout by id, and clears those
 * links again. The constructor looks up each required view and assigns it; unbind nulls the fields
 * and the held target.
 */
package com.raltetor.zuixia.ui.fragment.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.eleasticlayout.ElasticLayout;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when a view with that id is missing or of the
    // wrong type.
    target.mRvSideMenu = Utils.findRequiredViewAsType(source, R.id.rv_side_menu, "field 'mRvSideMenu'", RecyclerView.class);
    target.mElRoot = Utils.findRequiredViewAsType(source, R.id.el_root, "field 'mElRoot'", ElasticLayout.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSideMenu = null;
    target.mElRoot = null;
    target.mRvGoodsList = null;

    this.target = null;
  }
}
