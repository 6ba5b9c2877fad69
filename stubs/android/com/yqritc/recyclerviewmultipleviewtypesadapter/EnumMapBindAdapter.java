// Stand-in for recyclerview-multiple-viewtypes-adapter by yqritc (not served by the registry): only the members this app calls.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One binder per constant of enum E; the subclass says which constant each adapter row is. The
 * view type is the constant's ordinal, and a binder's row position counts only the rows of its
 * own constant (e.g. with a "clear" row on top, item row 1 is position 0 of the item binder).
 */
public abstract class EnumMapBindAdapter<E extends Enum<E>> extends DataBindAdapter {

    private final Map<E, DataBinder<?>> mBinderMap = new HashMap<>();

    public abstract E getEnumFromPosition(int position);

    public abstract E getEnumFromOrdinal(int ordinal);

    public void putBinder(E e, DataBinder<?> binder) {
        mBinderMap.put(e, binder);
    }

    @Override
    public int getItemViewType(int position) {
        return getEnumFromPosition(position).ordinal();
    }

    @Override
    protected DataBinder<?> getDataBinder(int viewType) {
        return mBinderMap.get(getEnumFromOrdinal(viewType));
    }

    @Override
    protected int getBinderPosition(int position) {
        E e = getEnumFromPosition(position);
        int binderPosition = 0;
        for (int i = 0; i < position; i++) {
            if (getEnumFromPosition(i) == e) {
                binderPosition++;
            }
        }
        return binderPosition;
    }
}
