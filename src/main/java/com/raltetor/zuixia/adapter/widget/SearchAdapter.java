/*
 * Adapts a search history list plus one extra clear row, placed first or last by mClearAlignTop;
 * two binders, one per ItemType, draw the entries and the clear row, and subclasses decide in
 * clearItems how the history is emptied.
 */
package com.raltetor.zuixia.adapter.widget;

import com.raltetor.zuixia.binder.ItemSearchHistoryClearBinder;
import com.raltetor.zuixia.binder.ItemSearchHistoryItemBinder;
import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchAdapter extends EnumMapBindAdapter<SearchAdapter.ItemType> {

    public enum ItemType {VIEW_ITEM, VIEW_CLEAR}

    public List<String> mHistory;
    /**
     * The first constructor sets this field from clearAlignTop and passes it to the clear binder;
     * setClearAlignTop can also move the clear row afterwards.
     */
    public boolean mClearAlignTop = true;

    public SearchAdapter(boolean clearAlignTop) {
        mClearAlignTop = clearAlignTop;
        mHistory = new ArrayList<>();
        putBinder(ItemType.VIEW_ITEM, new ItemSearchHistoryItemBinder(this, mHistory));
        putBinder(ItemType.VIEW_CLEAR, new ItemSearchHistoryClearBinder(this, clearAlignTop));
    }

    public SearchAdapter() {
        mHistory = new ArrayList<>();
        putBinder(ItemType.VIEW_ITEM, new ItemSearchHistoryItemBinder(this, mHistory));
        putBinder(ItemType.VIEW_CLEAR, new ItemSearchHistoryClearBinder(this));
    }

    /**
     * Keeps the caller's list itself rather than a copy, so entries added to it later show after a
     * refresh; this and the no-argument constructor leave the clear row on top.
     */
    public SearchAdapter(List<String> history) {
        mHistory = history;
        putBinder(ItemType.VIEW_ITEM, new ItemSearchHistoryItemBinder(this, mHistory));
        putBinder(ItemType.VIEW_CLEAR, new ItemSearchHistoryClearBinder(this));
    }

    public abstract void clearItems(boolean notifyChanged);

    /**
     * An empty history yields no rows at all, not a lone clear row; otherwise the clear row adds
     * one, e.g. 3 entries give 4 rows.
     */
    @Override
    public int getItemCount() {
        if (mHistory.size() == 0) {
            return 0;
        } else {
            return mHistory.size() + 1;
        }
    }

    @Override
    public ItemType getEnumFromOrdinal(int ordinal) {
        return ItemType.values()[ordinal];
    }

    /**
     * With 4 rows, the clear row is position 0 when aligned top and position 3 otherwise; every
     * other position is a history entry.
     */
    @Override
    public ItemType getEnumFromPosition(int position) {
        if (mClearAlignTop) {
            if (position == 0) {
                return ItemType.VIEW_CLEAR;
            }
        } else {
            if (position == getItemCount() - 1) {
                return ItemType.VIEW_CLEAR;
            }
        }
        return ItemType.VIEW_ITEM;
    }

    /**
     * Does not notify the adapter, so rows already shown keep their layout until the next refresh.
     */
    public void setClearAlignTop(boolean clearAlignTop) {
        mClearAlignTop = clearAlignTop;
    }
}
