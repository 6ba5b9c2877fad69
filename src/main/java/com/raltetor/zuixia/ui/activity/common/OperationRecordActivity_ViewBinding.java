/*
 * Binds and releases the three view fields of OperationRecordActivity. The constructor looks up
 * each id in the source view and assigns the view to the target. unbind nulls those fields and
 * drops the target, so a second unbind fails.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class OperationRecordActivity_ViewBinding<T extends OperationRecordActivity> implements Unbinder {
    @UiThread
    public OperationRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent from the source or the view is not of the given class; the
        // quoted field name is used in that error message.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeated unbind ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyLayout = null;
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;

        // Dropping the reference lets the activity be freed and arms the guard above.
        this.target = null;
    }

    protected T target;
}
