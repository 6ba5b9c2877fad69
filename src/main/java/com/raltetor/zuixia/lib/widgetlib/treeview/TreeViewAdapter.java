/*
 * Shows a tree as a flat RecyclerView list. The visibleNodes list holds a pre-order walk of the
 * expanded part of the tree under a hidden root, and adapter positions are indexes into that list.
 * Expanding, collapsing and removing work through TreeHelper, then splice the list and send range
 * notifications. Selection changes either send targeted row updates or rebuild the whole list.
 * Each node's level type is its view type, and the factory turns that type into a binder that is
 * itself the ViewHolder.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.raltetor.zuixia.lib.widgetlib.treeview.base.BaseNodeViewBinder;
import com.raltetor.zuixia.lib.widgetlib.treeview.base.BaseNodeViewFactory;
import com.raltetor.zuixia.lib.widgetlib.treeview.base.CheckableNodeViewBinder;
import com.raltetor.zuixia.lib.widgetlib.treeview.helper.TreeHelper;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter {
    public TreeNode rootNode;
    /**
     * Used only to build a throwaway binder whose layout id is read before the real row view is
     * inflated.
     */
    public View placeholderView;

    /**
     * Must stay in step with the tree's expand state; any change to it must be followed by a
     * matching notify call so positions stay valid.
     */
    public List<TreeNode> visibleNodes;
    public Context context;
    public BaseNodeViewFactory nodeViewFactory;

    /**
     * Handed to every binder as it is created, so setTreeView must be called before rows are
     * created, or binders receive null.
     */
    public ZxTreeView treeView;
    public TreeViewAdapter(Context context, TreeNode rootNode, @NonNull BaseNodeViewFactory nodeViewFactory) {
        this.context = context;
        this.rootNode = rootNode;
        this.nodeViewFactory = nodeViewFactory;
        this.placeholderView = new View(context);
        visibleNodes = new ArrayList<>();
        rebuildVisibleNodes();
    }

    /**
     * 重新构建树的
     */
    public final void rebuildVisibleNodes() {
        // The root itself is never listed; only its descendants appear as rows.
        visibleNodes.clear();
        if (null == rootNode) {
            return;
        }
        for (TreeNode node : rootNode.getChildren()) {
            addVisibleNodes(visibleNodes, node);
        }
    }

    /**
     * 折叠当前节点
     */
    public void collapseNode(TreeNode treeNode) {
        if (null == treeNode) {
            return;
        }
        // The collapsed rows are taken to sit directly after the node, so removeNodes uses the
        // node's own index as the anchor.
        List<TreeNode> allRemoveChildNodes = TreeHelper.collapseNode(treeNode, false);
        removeNodes(visibleNodes.indexOf(treeNode), allRemoveChildNodes);
    }

    /**
     * 删除节点
     */
    public void removeNode(TreeNode treeNode) {
        // A node with no parent, such as the root, is ignored.
        if (treeNode != null && treeNode.getParent() != null) {
            if (TreeHelper.getAllNodes(rootNode).indexOf(treeNode) != -1) {
                treeNode.getParent().removeChild(treeNode);
            }
            // The node is collapsed first, so its visible descendants leave the list and are
            // notified before the node's own row is removed.
            collapseNode(treeNode);
            int position = visibleNodes.indexOf(treeNode);
            if (position != -1) {
                visibleNodes.remove(treeNode);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * 展开当前节点
     */
    public void expandNode(TreeNode treeNode) {
        if (null == treeNode) {
            return;
        }
        List<TreeNode> allAddChildNodes = TreeHelper.expandNode(treeNode, false);
        insertNodes(visibleNodes.indexOf(treeNode), allAddChildNodes);
    }

    /**
     * 切换当前节点展开收缩
     */
    public final void toggleExpand(TreeNode treeNode) {
        // The flag is flipped before the branch, so the new state picks the branch, and TreeHelper
        // sees the updated flag when it computes the rows to add or remove.
        treeNode.setExpand(!treeNode.isExpand());
        if (treeNode.isExpand()) {
            expandNode(treeNode);
        } else {
            collapseNode(treeNode);
        }
    }

    /**
     * 添加可见的节点
     *
     * @param allNodes 所有可见节点
     * @param node     添加的节点
     */
    public final void addVisibleNodes(List<TreeNode> allNodes, TreeNode node) {
        // Pre-order: a node is added before its children, and children of a collapsed node are
        // skipped. For example, A expanded with children B and C, where B is collapsed with child
        // D, gives A, B, C.
        allNodes.add(node);
        if (!node.hasChild()) {
            return;
        }

        if (node.isExpand()) {
            for (TreeNode subNode : node.getChildren()) {
                addVisibleNodes(allNodes, subNode);
            }
        }
    }

    @Override
    public int getItemCount() {
        return visibleNodes == null ? 0 : visibleNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The level type chooses the binder in the factory, so nodes of different levels can use
        // different layouts.
        return visibleNodes.get(position).getLevelType();
    }

    public void refreshVisibleNodes() {
        rebuildVisibleNodes();
        notifyDataSetChanged();
    }

    public final void removeNodes(int startPosition, List<TreeNode> removeNodes) {
        // The anchor must be an existing row; otherwise nothing is changed or notified.
        if (startPosition < 0 || startPosition > visibleNodes.size() - 1) {
            return;
        }
        if (removeNodes == null) {
            return;
        }
        visibleNodes.removeAll(removeNodes);
        // Rows are assumed to be contiguous after the anchor. For example, a parent at position 3
        // with 2 removed nodes notifies rows 4 and 5.
        notifyItemRangeRemoved(startPosition + 1, removeNodes.size());
    }

    public final void insertNodes(int startPosition, List<TreeNode> insertNodes) {
        if (startPosition < 0 || startPosition > visibleNodes.size() - 1) {
            return;
        }
        if (insertNodes == null) {
            return;
        }
        // New rows go right after the anchor. For example, a node at position 3 expanding to 2
        // children inserts them at positions 4 and 5.
        visibleNodes.addAll(startPosition + 1, insertNodes);
        notifyItemRangeInserted(startPosition + 1, insertNodes.size());
    }

    /**
     * 更新选中的节点的孩子节点
     */
    public final void updateChildrenSelection(TreeNode treeNode, boolean selected) {
        List<TreeNode> selectChildNodes = TreeHelper.selectNodeAndChild(treeNode, selected);
        int startPosition = visibleNodes.indexOf(treeNode);
        if (startPosition != -1 && selectChildNodes.size() > 0) {
            // The range covers the node plus the changed descendants after it. For example, a node
            // at 2 with 3 changed children refreshes rows 2 to 5.
            notifyItemRangeChanged(startPosition, 1 + selectChildNodes.size());
        }
    }

    /**
     * 更新父节点
     */
    public final void updateParentsSelection(TreeNode treeNode, boolean selected) {
        List<TreeNode> selectParentNodes = TreeHelper.selectParentIfNeedWhenNodeSelected(treeNode, selected);
        if (selectParentNodes.size() > 0) {
            for (TreeNode parent : selectParentNodes) {
                int parentPosition = visibleNodes.indexOf(parent);
                // Parents that are not currently visible have no row to refresh and are skipped.
                if (parentPosition == -1) {
                    continue;
                }
                notifyItemChanged(parentPosition);
            }
        }
    }

    /**
     * 选中节点和两边的节点
     */
    public void selectNodeParentChildren(boolean selected, TreeNode treeNode) {
        this.updateChildrenSelection(treeNode, selected);
        this.updateParentsSelection(treeNode, selected);
    }

    public void refreshTreeData(TreeNode treeNode) {
        // The root keeps its own identity, but its children become the same node objects held by
        // the given node; the visible list is then rebuilt from scratch.
        rootNode.getChildren().clear();
        rootNode.getChildren().addAll(treeNode.getChildren());
        refreshVisibleNodes();
    }

    public void selectNodeAndParent(TreeNode treeNode, boolean isSelected) {
        if (treeNode == null) return;
        treeNode.setSelected(isSelected);
        List<TreeNode> selectParentNodeList = TreeHelper.selectParentIfNeedWhenNodeSelected(treeNode, isSelected);
        int selectSize = selectParentNodeList.size();
        if (selectSize > 0) {
            // The last entry of the returned parent list is expanded together with everything
            // below it, so the newly selected node becomes visible after the rebuild.
            TreeHelper.expandAll(selectParentNodeList.get(selectSize - 1));
        }
        refreshVisibleNodes();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final View view = holder.itemView;
        final TreeNode node = visibleNodes.get(position);
        final BaseNodeViewBinder nodeViewBinder = (BaseNodeViewBinder) holder;

        // Holders are reused, so every branch resets the click behaviour. A non-zero trigger id
        // means only that view toggles; otherwise the whole row toggles if the node allows it, and
        // any old listener is cleared.
        if (nodeViewBinder.getToggleTriggerViewId() != 0) {
            View trigger = view.findViewById(nodeViewBinder.getToggleTriggerViewId());
            if (null != trigger) {
                trigger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpand(node);
                        nodeViewBinder.onNodeToggled(node, node.isExpand());
                    }
                });
            }
        } else if (node.isItemClickEnable()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpand(node);
                    nodeViewBinder.onNodeToggled(node, node.isExpand());
                }
            });
        } else {
            view.setOnClickListener(null);
        }

        // Checkbox state is bound before bindView, so a binder can still adjust the row
        // afterwards.
        if (nodeViewBinder instanceof CheckableNodeViewBinder) {
            bindCheckableView(view, node, (CheckableNodeViewBinder)nodeViewBinder);
        }

        nodeViewBinder.bindView(node);
    }

    /**
     * CheckBox点击触发
     */
    public final void onCheckBoxClicked(CheckBox checkBox, TreeNode treeNode, CheckableNodeViewBinder checkableNodeViewBinder) {
        boolean isChecked = checkBox.isChecked();
        // In single-select mode every node under the root is cleared before this one is set, so
        // any row may change and the whole list is refreshed. Multi-select cascades to children
        // and parents with targeted notifications.
        if (TreeViewFactory.MODEL_SINGLE_SELECT.equals(nodeViewFactory.getSelectMode())) {
            TreeHelper.selectNodeAndChild(rootNode, false);
            treeNode.setSelected(isChecked);
            TreeHelper.selectParentIfNeedWhenNodeSelected(treeNode, isChecked);
            notifyDataSetChanged();
        } else {
            selectNodeParentChildren(isChecked, treeNode);
        }
        checkableNodeViewBinder.onNodeSelectedChanged(treeNode, isChecked);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The first binder exists only to read the layout id for this view type; a second binder
        // is then created around the inflated row and used as the ViewHolder.
        View layout = inflater.inflate(nodeViewFactory.getNodeViewBinder(placeholderView, viewType).getLayoutId(), parent, false);
        BaseNodeViewBinder viewBinder = nodeViewFactory.getNodeViewBinder(layout, viewType);
        viewBinder.setZxTreeView(treeView);
        return viewBinder;
    }


    /**
     * 绑定
     */
    public final void bindCheckableView(View view, final TreeNode treeNode, final CheckableNodeViewBinder checkableNodeViewBinder) {
        View checkableView = view.findViewById(checkableNodeViewBinder.getCheckableViewId());
        if (checkableView instanceof CheckBox) {
            final CheckBox checkBox = (CheckBox) checkableView;
            checkBox.setChecked(treeNode.isSelected());
            // The checkbox is visible only in single-select mode on level-type-1 rows; in
            // multi-select mode it is hidden on every row.
            if (TextUtils.equals(nodeViewFactory.getSelectMode(),TreeViewFactory.MODEL_SINGLE_SELECT) && treeNode.getLevelType() == 1) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            final View checkBoxParent = (View) checkBox.getParent();
            checkBoxParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the parent does not toggle the checkbox by itself, so it is
                    // flipped here before the shared handler reads isChecked.
                    checkBox.setChecked(!checkBox.isChecked());
                    onCheckBoxClicked(checkBox, treeNode, checkableNodeViewBinder);
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckBoxClicked(checkBox, treeNode, checkableNodeViewBinder);
                }
            });

            if (TextUtils.equals(TreeViewFactory.MODEL_SINGLE_SELECT,nodeViewFactory.getSelectMode())
                    && treeNode.getLevelType() != 1){
                checkBox.setEnabled(false);
                checkBoxParent.setEnabled(false);
            }

        } else {
            // Also thrown when no view with that id exists, since null is not an instance of
            // CheckBox.
            throw new ClassCastException("The getCheckableViewId() must return a CheckBox's id");
        }
    }

    public void setTreeView(ZxTreeView treeView) {
        this.treeView = treeView;
    }
}
