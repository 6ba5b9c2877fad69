/*
 * Binds a row for a last-level tree node: it finds an image view and a text view in the row, names
 * the checkbox and layout resources, and shows the node name as text.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview.binder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.lib.widgetlib.R;
import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;
import com.raltetor.zuixia.lib.widgetlib.treeview.base.CheckableNodeViewBinder;

public class LastLevelNodeViewBinder extends CheckableNodeViewBinder{

    public SimpleDraweeView nodeImage;
    public TextView nodeText;

    public LastLevelNodeViewBinder(View itemView) {
        super(itemView);
        nodeImage = itemView.findViewById(R.id.node_img_sdv);
        nodeText =  itemView.findViewById(R.id.node_text_tv);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.node_checkbox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.widgetlib_view_tree_last_level_node;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // Only the text is set here; nodeImage is looked up but left unchanged.
        nodeText.setText(treeNode.getName().toString());
    }

}
