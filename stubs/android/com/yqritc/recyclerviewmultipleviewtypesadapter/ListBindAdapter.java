// Stand-in for recyclerview-multiple-viewtypes-adapter by yqritc (not served by the registry): only the members this app calls.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binders shown one after another in list order. The list from {@link #getBinderList()} may be
 * changed (a binder removed or put back); each binder keeps its own view type all the same.
 */
public class ListBindAdapter extends DataBindAdapter {

    private final List<DataBinder<?>> mBinderList = new ArrayList<>();
    /** Every binder ever seen; its index is its view type. */
    private final List<DataBinder<?>> mViewTypes = new ArrayList<>();

    public List<DataBinder<?>> getBinderList() {
        return mBinderList;
    }

    public void addAllBinder(DataBinder<?>... binders) {
        mBinderList.addAll(Arrays.asList(binders));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder<?> binder : mBinderList) {
            count += binder.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        DataBinder<?> binder = binderAt(position);
        for (int i = 0; i < mViewTypes.size(); i++) {
            if (mViewTypes.get(i) == binder) {
                return i;
            }
        }
        // The view type is a binder's fixed, first-seen index; the library's ListBindAdapter uses
        // the binder's current index in the list instead.
        mViewTypes.add(binder);
        return mViewTypes.size() - 1;
    }

    @Override
    protected DataBinder<?> getDataBinder(int viewType) {
        return mViewTypes.get(viewType);
    }

    @Override
    protected int getBinderPosition(int position) {
        for (DataBinder<?> binder : mBinderList) {
            if (position < binder.getItemCount()) {
                return position;
            }
            position -= binder.getItemCount();
        }
        throw new IndexOutOfBoundsException("no binder row at the given position");
    }

    private DataBinder<?> binderAt(int position) {
        for (DataBinder<?> binder : mBinderList) {
            if (position < binder.getItemCount()) {
                return binder;
            }
            position -= binder.getItemCount();
        }
        throw new IndexOutOfBoundsException("position " + position + " past the last binder row");
    }
}
