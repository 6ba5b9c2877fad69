package com.raltetor.zuixia.lib.baseview.widget.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Caches views taken off the wheel layout. Views at real data positions go to itemViews, others to
 * emptyViews; both lists are created on first use.
 */
public class WheelRecycle {

    public WheelView wheelView;

    public List<View> itemViews;

    public List<View> emptyViews;

    public WheelRecycle(WheelView wheel) {
        wheelView = wheel;
    }

    /**
     * 重新添加items用以重用
     *
     * @param items        the items to add
     * @param recycleItems the view recycle
     * @return view recycle
     */
    public final List<View> addToList(View items, List<View> recycleItems) {
        if (recycleItems == null) {
            recycleItems = new LinkedList<>();
        }

        recycleItems.add(items);
        return recycleItems;
    }

    /**
     * 从集合中移除第一个Item
     *
     * @param recycleItems the view recycle
     * @return view recycle
     */
    public final View removeFirstView(List<View> recycleItems) {
        // Takes from the head, and returns null when the list was never created or is empty.
        if (recycleItems != null && recycleItems.size() > 0) {
            View results = recycleItems.get(0);
            recycleItems.remove(0);
            return results;
        }
        return null;
    }

    /**
     * Recycles items from specified layout.
     * <p>There are saved only items not included to specified range.
     * <p>All the cached items are removed from original layout.
     *
     * @param layout    the source layout
     * @param firstItem the number of first item in layout
     * @param range     the range of current wheel items
     * @return the new value of first item number
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        int index = firstItem;
        // i advances only when a child is kept, because removeViewAt shifts later children down.
        // index tracks each child's item number.
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // firstItem moves only while leading children are removed. For example, firstItem
                // 5 with a range starting at 7 returns 7.
                if (i == 0) { // 第一个item 被删除
                    firstItem++;
                }
            } else {
                i++; // 往前走项目
            }
            index++;
        }
        return firstItem;
    }

    /**
     * 回收视图
     *
     * @param view  the recycled view
     * @param index the index in empty container
     */
    public final void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();
        // Any position counts as real on a cyclic wheel; otherwise only 0..count-1 does.
        if (!(index < 0 || index >= count) || wheelView.isCyclic()) {

            while (index < 0) {
                index = count + index;
            }
            index %= count;
            itemViews = addToList(view, itemViews);
        } else {//已经回收的视图
            emptyViews = addToList(view, emptyViews);
        }
    }

    /**
     * 清空所有回收的视图
     */
    public void clearAll() {
        if (itemViews != null) {
            itemViews.clear();
        }
        if (emptyViews != null) {
            emptyViews.clear();
        }
    }

    /**
     * 从回收的缓存中获得第一个空视图
     *
     * @return the first empty view from recycled cache, null if there is no empty views
     */
    public View getEmptyItem() {
        return removeFirstView(emptyViews);
    }

    /**
     * 从回收的缓存中获得第一项返回。
     *
     * @return the first view from recycled cache, null if there is no views
     */
    public View getItem() {
        return removeFirstView(itemViews);
    }
}
