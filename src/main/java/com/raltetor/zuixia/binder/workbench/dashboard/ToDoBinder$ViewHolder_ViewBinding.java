package com.raltetor.zuixia.binder.workbench.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.lanvitor.android.sdk.fcwidget.badgeview.FCBadgeTextView;

public class ToDoBinder$ViewHolder_ViewBinding<T extends ToDoBinder.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public ToDoBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is absent or has the wrong type. The
    // divider only has to exist as a plain View.
    target.img = Utils.findRequiredViewAsType(source, R.id.dashboard_todo_img, "field 'img'", SimpleDraweeView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.dashboard_todo_text, "field 'text'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.dashboard_todo_badge, "field 'badge'", FCBadgeTextView.class);
    target.line = Utils.findRequiredView(source, R.id.dashboard_todo_line, "field 'line'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.text = null;
    target.badge = null;
    target.line = null;

    this.target = null;
  }
}
