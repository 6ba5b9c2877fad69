/*
 * Chooses a node binder by view type and stores the selection mode that the adapter reads to
 * decide between single-select and multi-select behaviour.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview;

import android.text.TextUtils;
import android.view.View;

import com.raltetor.zuixia.lib.widgetlib.treeview.base.BaseNodeViewBinder;
import com.raltetor.zuixia.lib.widgetlib.treeview.base.BaseNodeViewFactory;
import com.raltetor.zuixia.lib.widgetlib.treeview.binder.LastLevelNodeViewBinder;
import com.raltetor.zuixia.lib.widgetlib.treeview.binder.NormalLevelNodeViewBinder;

/**
 * 树状节点工厂类
 */
public class TreeViewFactory extends BaseNodeViewFactory {
    public String selectMode;
    /**
     * 多选
     */
    public final static String MODEL_MANY_SELECT = "moreSelect";
    /**
     * 单选
     */
    public final static String MODEL_SINGLE_SELECT = "singleSelect";

    /**
     * @param selectMode 模式（单选，多选）
     */
    public TreeViewFactory(String selectMode) {
        // A null or empty mode falls back to multi-select; any other string is stored as given,
        // even one that matches neither constant.
        if (TextUtils.isEmpty(selectMode))
            this.selectMode = MODEL_MANY_SELECT;
        else
            this.selectMode = selectMode;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {
        // View type 1 gets the last-level binder; 0 and every other value fall back to the
        // normal-level binder.
        if (0 == viewType) {
            return new NormalLevelNodeViewBinder(view);
        } else if (1 == viewType) {
            return new LastLevelNodeViewBinder(view);
        }
        return new NormalLevelNodeViewBinder(view);
    }

    @Override
    public String getSelectMode() {
        return selectMode;
    }
}
