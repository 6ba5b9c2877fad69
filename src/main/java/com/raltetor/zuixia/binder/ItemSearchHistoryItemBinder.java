/*
 * Binds search history strings to rows of a multi-view-type RecyclerView adapter, one row per
 * entry. The list is shared with the caller, so its current size and order decide the rows, and
 * the adapter has to be notified after the list changes.
 */
package com.raltetor.zuixia.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.event.SearchEvent;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One row per stored query; a tap posts the query as a SearchEvent, which the search screen runs.
 */
public class ItemSearchHistoryItemBinder extends DataBinder<ItemSearchHistoryItemBinder.ViewHolder> {

    public final List<String> mHistory;

    public ItemSearchHistoryItemBinder(DataBindAdapter dataBindAdapter, List<String> history) {
        super(dataBindAdapter);
        mHistory = history;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The query is captured per bind, so a recycled row posts the text it currently shows
        // rather than an earlier one.
        final String query = mHistory.get(position);
        holder.queryTv.setText(query);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on the default EventBus, so only subscribers registered there receive it.
                EventBus.getDefault().post(new SearchEvent(query));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistory.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView queryTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // item_search_history has to contain a TextView with this id for the row text to be
            // set.
            queryTv = itemView.findViewById(R.id.tv_search_history);
        }
    }
}
