/*
 * Operations a tree view offers on its nodes: listing all nodes, adding and deleting them, and
 * expanding or collapsing one node, one level or the whole tree.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview.base;

import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;

import java.util.List;

public interface BaseTreeAction {
    List<TreeNode> getAllNodes();
    void toggleNode(TreeNode treeNode);
    void addNode(TreeNode parent, TreeNode node);
    void deleteNode(TreeNode node);
    void expandAll();
    void collapseAll();
    void collapseLevel(int level);
    void collapseNode(TreeNode treeNode);
    void expandLevel(int level);
    void expandNode(TreeNode treeNode);

}
