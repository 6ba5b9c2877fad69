package com.raltetor.zuixia.lib.widgetlib.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;
import com.raltetor.zuixia.lib.widgetlib.treeview.ZxTreeView;

/**
 * Holder of one node row: names its layout and fills it from the node.
 */
public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {
    /**
     * Null until setZxTreeView is called.
     */
    public ZxTreeView treeView;

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /**
     * The id of the view that expands or collapses the node; 0 lets the whole row do it.
     */
    public int getToggleTriggerViewId() {
        // Subclasses return a view id here to limit toggling to that view.
        return 0;
    }

    /**
     * Empty by default; subclasses override it to react when the node opens or closes.
     */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }

    public void setZxTreeView(ZxTreeView treeView) {
        this.treeView = treeView;
    }
}
