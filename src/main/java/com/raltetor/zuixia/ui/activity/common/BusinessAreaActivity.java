/*
 * Lets the user pick one business area from the company's area tree and returns it to the caller.
 * startForResult passes in the current area id. The tree is loaded over the network and built into
 * tree nodes, with that area preselected. The toolbar action returns the first selected node
 * without children. The empty layout covers the loading, empty and failed states, and a tap on it
 * loads the tree again.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.api.base.TreeLevelApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;
import com.raltetor.zuixia.lib.widgetlib.treeview.TreeViewFactory;
import com.raltetor.zuixia.lib.widgetlib.treeview.ZxTreeView;
import com.raltetor.zuixia.lib.widgetlib.treeview.helper.TreeHelper;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.common.TreeMenu;
import com.raltetor.zuixia.retrofit.ErrorHandler;

import java.util.List;

/**
 * 业务区域选择: the company's area tree, one area picked (a last-level one). Returns its id and name,
 * or -1 and "" when none is picked.
 */
public class BusinessAreaActivity extends ZXBaseActivity {

    /**
     * These are the result extra keys: the picked id as an int and its name as a String.
     */
    public static final String TREE_NODE_ID = "treeNodeId";
    public static final String TREE_NODE_NAMES = "treeNodeNames";

    private ZxTreeView treeView;
    private EmptyLayout emptyLayout;
    private TreeNode root;
    private int currentAreaId;

    public static void startForResult(Context context, int requestCode, Integer areaId) {
        Intent intent = new Intent(context, BusinessAreaActivity.class);
        // A null area is sent as -1, which preselects nothing unless some area really has that id.
        intent.putExtra("areaId", areaId == null ? -1 : areaId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle("确定");
        setContentView(R.layout.activity_business_area);
        treeView = (ZxTreeView) findViewById(R.id.business_area_tree_view);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        currentAreaId = getIntent().getIntExtra("areaId", -1);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAreas();
            }
        });
        loadAreas();
    }

    private void loadAreas() {
        emptyLayout.showLoading();
        ZxRetrofitFactory.getCrmInstance().create(TreeLevelApi.class).loadTreeLevels("AREA")
                .enqueue(new StandCallback<List<TreeMenu>>() {
                    @Override
                    public void onSuccess(List<TreeMenu> menus) {
                        if (menus == null || menus.isEmpty()) {
                            emptyLayout.showEmpty();
                            return;
                        }
                        emptyLayout.hide();
                        // A nameless root with no value holds the top-level areas; only its
                        // descendants are real areas.
                        root = new TreeNode(null, "", 0);
                        addNodes(root, menus);
                        // The whole tree is open, so every area can be reached at once.
                        TreeHelper.expandAll(root);
                        treeView.setTree(root, new TreeViewFactory(TreeViewFactory.MODEL_SINGLE_SELECT));
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        emptyLayout.showError();
                        ErrorHandler.commonError(BusinessAreaActivity.this, error);
                    }
                });
    }

    /**
     * Walks the menus depth-first, so each area sits under its parent in the order the server sent
     * them.
     */
    private void addNodes(TreeNode parent, List<TreeMenu> menus) {
        for (TreeMenu menu : menus) {
            TreeNode node = new TreeNode(menu.getId(), menu.getName(), menu.hasChildren() ? 0 : 1);
            // The null check guards the unboxing compare, so an area with no id is never
            // preselected.
            node.setSelected(menu.getId() != null && menu.getId() == currentAreaId);
            parent.addChild(node);
            if (menu.hasChildren()) {
                addNodes(node, menu.getChildren());
            }
        }
    }

    @Override
    public void submit() {
        int id = -1;
        String names = "";
        // root stays null until a load succeeds with areas. Confirming before that, or after an
        // empty or failed load, returns -1 and "".
        if (root != null) {
            for (TreeNode node : treeView.getSelectedNodes()) {
                // Selected nodes that have children are skipped; the first selected node without
                // children decides the result.
                if (!node.hasChild()) {
                    id = (Integer) node.getValue();
                    // String.valueOf turns a null name into "null" rather than failing.
                    names = String.valueOf(node.getName());
                    break;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(TREE_NODE_ID, id);
        intent.putExtra(TREE_NODE_NAMES, names);
        // RESULT_OK is set even when nothing is picked, so callers recognise "no area" by the -1
        // id.
        setResult(RESULT_OK, intent);
        finish();
    }
}
