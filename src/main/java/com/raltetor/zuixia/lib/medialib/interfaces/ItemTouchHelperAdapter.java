/*
 * Callbacks an adapter implements to react when list items are dragged to a new place or
 * dismissed.
 */
package com.raltetor.zuixia.lib.medialib.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * <p>
 * 回调的接口
 */

public interface ItemTouchHelperAdapter {

    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(int position);
}
