/*
 * Adds selection to the tree operations: selecting or deselecting one node or every node, and
 * listing the currently selected ones.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview.base;

import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;

import java.util.List;

public interface SelectableTreeAction extends BaseTreeAction {
    void selectNode(TreeNode treeNode);
    void deselectNode(TreeNode treeNode);
    List<TreeNode> getSelectedNodes();
    //选中所有节点
    void selectAll();
    void deselectAll();
}
