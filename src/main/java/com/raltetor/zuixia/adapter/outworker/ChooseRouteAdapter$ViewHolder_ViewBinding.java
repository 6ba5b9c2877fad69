/*
 * Looks up the four row views of ChooseRouteAdapter.ViewHolder by id and assigns them to its
 * fields, and releases them in unbind. Construction is marked for the UI thread.
 */
package com.raltetor.zuixia.adapter.outworker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class ChooseRouteAdapter$ViewHolder_ViewBinding<T extends ChooseRouteAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public ChooseRouteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the quoted
    // field in the message.
    target.routeNameTv = Utils.findRequiredViewAsType(source, R.id.route_name_tv, "field 'routeNameTv'", TextView.class);
    target.customerCountTv = Utils.findRequiredViewAsType(source, R.id.customer_count_tv, "field 'customerCountTv'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.viewHorizonLine = Utils.findRequiredView(source, R.id.view_horizon_line, "field 'viewHorizonLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.routeNameTv = null;
    target.customerCountTv = null;
    target.ivOk = null;
    target.viewHorizonLine = null;

    this.target = null;
  }
}
