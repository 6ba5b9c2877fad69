// Stand-in for recyclerview-multiple-viewtypes-adapter by yqritc (not served by the registry): only the members this app calls.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One kind of row in a {@link DataBindAdapter}: it says how many rows it has, creates their holder
 * and binds row {@code position}, counted within this binder's own rows (0 is its first row).
 */
public abstract class DataBinder<T extends RecyclerView.ViewHolder> {

    protected final DataBindAdapter mDataBindAdapter;

    public DataBinder(DataBindAdapter dataBindAdapter) {
        mDataBindAdapter = dataBindAdapter;
    }

    public abstract T newViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public abstract int getItemCount();
}
