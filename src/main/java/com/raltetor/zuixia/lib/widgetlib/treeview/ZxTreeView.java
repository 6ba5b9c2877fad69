/*
 * A RecyclerView with a vertical linear layout that displays a tree. setTree builds the adapter
 * from the root and the row factory and links the adapter back to this view. Selected nodes are
 * found by walking the whole tree from the adapter's root, including nodes whose rows are hidden.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.raltetor.zuixia.lib.widgetlib.treeview.base.BaseNodeViewFactory;
import com.raltetor.zuixia.lib.widgetlib.treeview.helper.TreeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list showing the tree under a root node, one row per visible node, with rows made by the
 * given factory.
 */
public class ZxTreeView extends RecyclerView {
    public TreeViewAdapter adapter;

    public ZxTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Each call replaces the adapter, dropping the previous tree's rows.
     */
    public void setTree(TreeNode root, BaseNodeViewFactory factory) {
        adapter = new TreeViewAdapter(getContext(), root, factory);
        adapter.setTreeView(this);
        setAdapter(adapter);
    }

    /**
     * Call only after setTree, since this reads the adapter's root. The root itself is never
     * included, and results come in display order, with each parent before its children.
     */
    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        for (TreeNode node : TreeHelper.getAllNodes(adapter.rootNode)) {
            if (node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }
}
