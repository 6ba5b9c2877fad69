/*
 * Search history adapter whose clearing also deletes the history saved under prefKey.
 */
package com.raltetor.zuixia.adapter.widget;

import com.raltetor.zuixia.util.CacheDataUtil;

import java.util.List;

public class SearchHistoryAdapter extends SearchAdapter {
    public final String prefKey;

    public SearchHistoryAdapter(List<String> history, String prefKey) {
        super(history);
        this.prefKey = prefKey;
    }

    @Override
    public void clearItems(boolean notifyChanged) {
        CacheDataUtil.removePrefData(prefKey);
        mHistory.clear();
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }
}
