/*
 * Binds MainActivity's tabGroup field to its view and clears it on unbind.
 */
package com.raltetor.zuixia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks main_tab_rg or that view is not a RadioGroup.
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_rg, "field 'tabGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabGroup = null;

    this.target = null;
  }
}
