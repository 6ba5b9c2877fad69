/*
 * Calls LoadMore.onLoadMore when a downward scroll brings the last adapter item into view in a
 * list laid out by a LinearLayoutManager. onScrolled records the current and previous last visible
 * positions, then passes the last item index to triggerLoadMore. That method loads once for each
 * new last index, and loads again at the same index only if the visible position moved.
 */
package com.raltetor.zuixia.lib.base.interfaces;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * -1 never equals an item index, so the first time the end is reached always triggers a load.
     */
    public int lastLoadTrigger = -1;
    public final LinearLayoutManager layoutManager;
    public final LoadMore loadMoreListener;
    //上拉加载时记录的最后可见位置
    public int previousLastVisibleItem;
    public int lastVisibleItem;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, LoadMore loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    public final synchronized void triggerLoadMore(int lastLoadTrigger) {
        if (this.lastLoadTrigger != lastLoadTrigger) {
            this.lastLoadTrigger = lastLoadTrigger;
            loadMoreListener.onLoadMore();
            return;
        }
        // Same trigger position: only load again if the visible position moved
        if (previousLastVisibleItem != lastVisibleItem) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Requires an adapter on the RecyclerView. For example, with 20 items the trigger index is
        // 19.
        int lastLoadTrigger = recyclerView.getAdapter().getItemCount() - 1;

        previousLastVisibleItem = lastVisibleItem;
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Only trigger loadMore when scrolling toward the end of the list
        if (dy > 0) {
            //判断是否是滚动到底部
            if (lastLoadTrigger <= lastVisibleItem) {//滚到底部的条件
                // With 20 items, a visible position of 19 loads once. If 20 more items arrive, the
                // trigger becomes 39 and the next time the end is reached it loads again.
                triggerLoadMore(lastLoadTrigger);
            }
        }
    }

    @SuppressWarnings("EmptyMethod")
    public interface LoadMore {
        void onLoadMore();
    }
}
