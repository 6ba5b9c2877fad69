/*
 * Connects a StyleBoxBinder.ViewHolder to its layout. The constructor looks up the pager and the
 * dot row by id and stores them in the holder's fields, and unbind clears those fields and
 * releases the holder.
 */
package com.raltetor.zuixia.binder.workbench.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class StyleBoxBinder$ViewHolder_ViewBinding<T extends StyleBoxBinder.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public StyleBoxBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not of the expected
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dashboard_style_box_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.dashboard_style_box_point, "field 'mPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mPoint = null;

    this.target = null;
  }
}
