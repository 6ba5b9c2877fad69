// Stand-in for recyclerview-multiple-viewtypes-adapter by yqritc (not served by the registry): only the members this app calls.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows come from several {@link DataBinder}s: subclasses map a view
 * type to its binder and an adapter position to the position within that binder.
 */
public abstract class DataBindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected abstract DataBinder<?> getDataBinder(int viewType);

    /** The position of adapter row {@code position} within the rows of its own binder. */
    protected abstract int getBinderPosition(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDataBinder(viewType).newViewHolder(parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBinder binder = getDataBinder(getItemViewType(position));
        binder.bindViewHolder(holder, getBinderPosition(position));
    }
}
