/*
 * Binds TitleView's three view fields by id from a source view and clears them again on unbind,
 * with a guard against clearing twice.
 */
package com.raltetor.zuixia.widget.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class TitleView_ViewBinding<T extends TitleView> implements Unbinder {
  public T target;

  @UiThread
  public TitleView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three ids.
    target.mLlTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'mLlTitleContainer'", LinearLayout.class);
    target.mTvRequiredStar = Utils.findRequiredViewAsType(source, R.id.tv_required_star, "field 'mTvRequiredStar'", TextView.class);
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleContainer = null;
    target.mTvRequiredStar = null;
    target.mTvItemTitle = null;

    this.target = null;
  }
}
