/*
 * Binds one section title row in the workbench list. The binder always adds a single item, whose
 * TextView shows the title given at construction.
 */
package com.raltetor.zuixia.binder.workbench.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.main.WorkbenchAdapter;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

/**
 * Description:  分组标题
 */
public class HeaderBinder extends DataBinder<RecyclerView.ViewHolder> {

    public final String title;

    public HeaderBinder(WorkbenchAdapter dataBindAdapter, String title) {
        super(dataBindAdapter);
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The title view is looked up on every bind rather than kept in a holder. Since the title is
     * fixed per binder, each different header needs its own binder instance.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.dashboard_header_title)).setText(title);
    }
}
