/*
 * Supplies a single static row to a multi-type RecyclerView adapter. It reports one item, inflates
 * the footer layout for that item and binds nothing, so the row only takes up the space its layout
 * gives it.
 */
package com.raltetor.zuixia.binder.workbench.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.zuixia.R;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

/**
 * Description:  空白区域
 */
public class FooterBinder extends DataBinder<RecyclerView.ViewHolder> {

    public FooterBinder(DataBindAdapter dataBindAdapter) {
        super(dataBindAdapter);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_footer, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. No child
        // views are looked up.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
