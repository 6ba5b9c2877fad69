/*
 * Binds the three views of a dashboard grid cell by id onto the fields of
 * DashboardGridAdapter.ViewHolder. The constructor looks up each required view in source as the
 * given type. unbind nulls those fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.raltetor.zuixia.adapter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.lanvitor.android.sdk.fcwidget.badgeview.FCBadgeTextView;

public class DashboardGridAdapter$ViewHolder_ViewBinding<T extends DashboardGridAdapter.ViewHolder> implements Unbinder {
    public T target;

    @UiThread
    public DashboardGridAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.dashboard_style_box_grid_img, "field 'iv'", SimpleDraweeView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.dashboard_style_box_grid_text, "field 'tv'", TextView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.dashboard_tab_indicator_badge, "field 'badge'", FCBadgeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.tv = null;
        target.badge = null;

        this.target = null;
    }
}
