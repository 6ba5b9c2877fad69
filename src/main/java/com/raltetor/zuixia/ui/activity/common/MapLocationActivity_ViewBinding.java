/*
 * Connects MapLocationActivity's four annotated view fields to the views of an inflated layout and
 * clears them again. The constructor looks up each view by ID and expected class in the source
 * view. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class MapLocationActivity_ViewBinding<T extends MapLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the ID is absent or the view
    // has another class, so a broken layout fails at bind time.
    target.mLocationIv = Utils.findRequiredViewAsType(source, R.id.search_location_iv, "field 'mLocationIv'", ImageView.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", FrameLayout.class);
    target.mkeyWordInputEt = Utils.findRequiredViewAsType(source, R.id.keyword_input_et, "field 'mkeyWordInputEt'", EditText.class);
    target.mLocationResultRv = Utils.findRequiredViewAsType(source, R.id.search_location_result_rv, "field 'mLocationResultRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is cleared on that call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationIv = null;
    target.mSearchBar = null;
    target.mkeyWordInputEt = null;
    target.mLocationResultRv = null;
  }
}
