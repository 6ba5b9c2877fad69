/*
 * Binds a row for an expandable tree node: it shows the node name and turns an arrow to 90 degrees
 * when expanded and 0 when collapsed. It uses the same checkbox id as the last-level binder, with
 * its own layout.
 */
package com.raltetor.zuixia.lib.widgetlib.treeview.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.zuixia.lib.widgetlib.R;
import com.raltetor.zuixia.lib.widgetlib.treeview.TreeNode;
import com.raltetor.zuixia.lib.widgetlib.treeview.base.CheckableNodeViewBinder;

public class NormalLevelNodeViewBinder extends CheckableNodeViewBinder {

    public TextView nodeText;
    public ImageView arrowImage;

    public NormalLevelNodeViewBinder(View itemView) {
        super(itemView);
        nodeText =  itemView.findViewById(R.id.node_text_tv);
        arrowImage= itemView.findViewById(R.id.node_arrow_iv);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.node_checkbox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.widgetlib_view_tree_normal_level_node;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        nodeText.setText(treeNode.getName().toString());
        // Set at once when binding, while onNodeToggled animates the change over 200 ms to the
        // same two angles.
        arrowImage.setRotation(treeNode.isExpand()?90:0);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if(expand){
            arrowImage.animate().rotation(90).setDuration(200).start();
        }
        else{
            arrowImage.animate().rotation(0).setDuration(200).start();
        }
    }

}
