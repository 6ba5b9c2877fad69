/*
 * Binder for a node row that contains a checkable view whose id the subclass supplies;
 * onNodeSelectedChanged is an empty hook subclasses may override.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview.base;

import android.view.View;

import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();

    public void onNodeSelectedChanged(TreeNode node, boolean checked) {
    }
}
