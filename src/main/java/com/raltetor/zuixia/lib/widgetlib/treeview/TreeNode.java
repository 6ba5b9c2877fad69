/*
 * Mutable node for a tree view. Children are kept in insertion order, and addChild links each
 * child back to its parent so that upward walks work. The state flags are plain fields that tree
 * walks and row binders read and change.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree view: the value it stands for, the name shown, its row type (1 is a leaf
 * row), and its expand and select states.
 */
public class TreeNode {
    public Object value;
    public Object name;
    public int levelType;
    /**
     * Set by addChild and null on a root; removeChild does not clear it.
     */
    public TreeNode parent;
    /**
     * The list is final, but getChildren returns it as is, so callers can change it directly.
     */
    public final List<TreeNode> children = new ArrayList<>();
    public boolean expand;
    public boolean selected;
    /**
     * Starts true; there is no setter here, so only the public field changes it.
     */
    public boolean itemClickEnable = true;

    public TreeNode(Object value, Object name, int levelType) {
        this.value = value;
        this.name = name;
        this.levelType = levelType;
    }

    /**
     * Adding the same child twice lists it twice; a child moved from another parent stays in that
     * parent's list too.
     */
    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    /**
     * Removes the first equal entry; the child's parent link still points here afterwards.
     */
    public void removeChild(TreeNode child) {
        children.remove(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public Object getValue() {
        return value;
    }

    public Object getName() {
        return name;
    }

    public int getLevelType() {
        return levelType;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isItemClickEnable() {
        return itemClickEnable;
    }
}
