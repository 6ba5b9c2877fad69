/*
 * ButterKnife binding for CountOvalView. The constructor finds the three child views by id in
 * source and assigns them to the target's fields. unbind clears those fields and drops the target.
 */
package com.raltetor.zuixia.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class CountOvalView_ViewBinding<T extends CountOvalView> implements Unbinder {
  public T target;

  @UiThread
  public CountOvalView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mIvDecreaseButton = Utils.findRequiredViewAsType(source, R.id.iv_decrease_button, "field 'mIvDecreaseButton'", ImageView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mIvIncreaseButton = Utils.findRequiredViewAsType(source, R.id.iv_increase_button, "field 'mIvIncreaseButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDecreaseButton = null;
    target.mEtCount = null;
    target.mIvIncreaseButton = null;

    this.target = null;
  }
}
