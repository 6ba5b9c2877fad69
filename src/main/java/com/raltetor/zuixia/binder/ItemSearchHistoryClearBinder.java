package com.raltetor.zuixia.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.widget.SearchAdapter;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

/**
 * The one "clear history" row; a tap clears the adapter's history, stored and shown.
 */
public class ItemSearchHistoryClearBinder extends DataBinder<RecyclerView.ViewHolder> {

    /**
     * The adapter whose clearItems the tap calls.
     */
    public final SearchAdapter mSearchAdapter;

    public ItemSearchHistoryClearBinder(SearchAdapter searchAdapter) {
        super(searchAdapter);
        mSearchAdapter = searchAdapter;
    }

    /**
     * The row looks the same above or below the history; where it stands is the adapter's choice.
     */
    public ItemSearchHistoryClearBinder(SearchAdapter searchAdapter, boolean clearAlignTop) {
        this(searchAdapter);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        // Inflated with the parent for its layout params but not attached; RecyclerView attaches
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_clear, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind, so a recycled holder gets the listener again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchAdapter.clearItems(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the history holds.
        return 1;
    }
}
