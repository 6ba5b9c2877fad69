package com.raltetor.zuixia.lib.widgetlib.treeview.helper;

import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree walks for the tree view. Lists of rows are in display order: a node before its children.
 */
public class TreeHelper {

    /**
     * Expands the node and returns the rows that now show below it; includeChild expands every
     * descendant too.
     */
    public static List<TreeNode> expandNode(TreeNode node, boolean includeChild) {
        // A child's subtree is added when the child is already expanded, or always with
        // includeChild. For A with children B (expanded, with child C) and D, the result is B, C,
        // D.
        List<TreeNode> rows = new ArrayList<>();
        node.setExpand(true);
        for (TreeNode child : node.getChildren()) {
            rows.add(child);
            if (includeChild || child.isExpand()) {
                rows.addAll(expandNode(child, includeChild));
            }
        }
        return rows;
    }

    /**
     * Collapses the node and returns the rows that showed below it; includeChild collapses every
     * descendant too.
     */
    public static List<TreeNode> collapseNode(TreeNode node, boolean includeChild) {
        List<TreeNode> rows = new ArrayList<>();
        node.setExpand(false);
        for (TreeNode child : node.getChildren()) {
            rows.add(child);
            // Only expanded children have rows below them, so collapsed ones are not entered.
            if (child.isExpand()) {
                rows.addAll(collapseNode(child, includeChild));
                // Without includeChild, the child keeps its expanded state, so reopening the
                // parent shows it as it was.
                child.setExpand(!includeChild);
            }
        }
        return rows;
    }

    /**
     * Preorder list of every descendant, excluding the root itself.
     */
    public static List<TreeNode> getAllNodes(TreeNode root) {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode child : root.getChildren()) {
            nodes.add(child);
            nodes.addAll(getAllNodes(child));
        }
        return nodes;
    }

    /**
     * Gives the node and all its descendants the selected state; returns the descendants that
     * show as rows below it.
     */
    public static List<TreeNode> selectNodeAndChild(TreeNode node, boolean selected) {
        List<TreeNode> rows = new ArrayList<>();
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            // Selection reaches collapsed subtrees too. Rows are returned only where this node is
            // expanded; deeper rows come only through expanded children.
            List<TreeNode> childRows = selectNodeAndChild(child, selected);
            if (node.isExpand()) {
                rows.add(child);
                rows.addAll(childRows);
            }
        }
        return rows;
    }

    /**
     * Brings the ancestors (below the root) in line with the node: selected when all their
     * children are, else unselected. Returns them from the nearest up.
     */
    public static List<TreeNode> selectParentIfNeedWhenNodeSelected(TreeNode node, boolean selected) {
        List<TreeNode> parents = new ArrayList<>();
        // The walk stops below the root, so the root's selection never changes here.
        for (TreeNode p = node.getParent(); p != null && p.getParent() != null; p = p.getParent()) {
            // Starting from selected means an unselect clears every ancestor without looking at
            // siblings. A select marks a parent only once all its children are selected.
            boolean all = selected;
            for (TreeNode child : p.getChildren()) {
                all &= child.isSelected();
            }
            // Each ancestor is judged after the one below it has been updated, so the state
            // carries upward.
            p.setSelected(all);
            parents.add(p);
        }
        return parents;
    }

    /**
     * Sets only the flags and returns no rows; the caller must refresh the list itself.
     */
    public static void expandAll(TreeNode node) {
        node.setExpand(true);
        for (TreeNode child : node.getChildren()) {
            expandAll(child);
        }
    }
}
