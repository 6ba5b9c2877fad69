/*
 * Builds a popup from the share layout and fills its two lists with operations. Construction
 * creates the window at once, so both setters can be called right after the constructor. The top
 * list is a single horizontal row, and the "more" list is a four-column grid. Each list gets a new
 * adapter on every call, replacing any earlier one.
 */
package com.raltetor.zuixia.lib.widgetlib.operation;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.raltetor.zuixia.lib.widgetlib.R;
import com.raltetor.zuixia.lib.widgetlib.window.ConditionWindow;

import java.util.List;

public class OperationContainer {
    public PopupWindow popupWindow;
    public Context context;
    public View contentView;
    public OperationContainer(Context context) {
        this.context = context;
        initView();
    }

    public final void initView(){
        // The window is created from the layout resource, and its content view is kept so later
        // setters can look up the recycler views without inflating the layout again.
        popupWindow = new ConditionWindow(context, R.layout.popview_share);
        contentView = popupWindow.getContentView();
        View cancelView = contentView.findViewById(R.id.popview_cancel);
        // The layout may lack a cancel view, so the dismiss handler is only attached when one is
        // found.
        if (cancelView!=null){
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public PopupWindow getWindow(){
        return popupWindow;
    }
    /**
     * 设置更多
     */
    public void setMoreOperation(List<Operation> data){
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.popview_share_more_recycler_view);
        // An empty list hides the grid entirely instead of showing an empty area; data must not be
        // null, because size() is read first.
        if (data.size()==0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            // Four items per row, so with 6 operations the grid shows a row of 4 followed by a row
            // of 2.
            recyclerView.setLayoutManager(new GridLayoutManager(context,4));
            OperationAdapter adapter = new OperationAdapter(data);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置操作
     */
    public void setOperation(List<Operation> data){
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.popview_share_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Unlike setMoreOperation, an empty list here does not hide the view; it just shows a row
        // with no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        OperationAdapter adapter = new OperationAdapter(data);
        recyclerView.setAdapter(adapter);
    }

}
