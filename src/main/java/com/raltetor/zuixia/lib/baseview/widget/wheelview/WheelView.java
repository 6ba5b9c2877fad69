package com.raltetor.zuixia.lib.baseview.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of adapter items: the current item sits between two lines in the middle, and a
 * drag moves the items, the current one changing each time an item passes the middle. On release
 * the wheel settles on the current item. The wheel stops at its first and last items.
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * The laid-out items, drawn by this view without being its children; child 0 is item firstItem.
     */
    private final LinearLayout itemsLayout;
    private int firstItem;
    private final WheelRecycle recycle = new WheelRecycle(this);
    /**
     * Pixels the items are dragged away from the current item's place; scroll keeps it within half
     * an item height, and a release sets it back to 0.
     */
    private float scrollingOffset;
    private float lastTouchY;
    private boolean scrolling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        recycle.clearAll();
        itemsLayout.removeAllViews();
        // With no items this is max(0, -1) = 0, so the current item is 0 on an empty adapter.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Always false: the wheel does not wrap from its last item to its first.
     */
    public boolean isCyclic() {
        return false;
    }

    /**
     * Selects the item (an index outside the items selects the nearest end) and tells the
     * changing listeners when it differs from the current one.
     */
    public void setCurrentItem(int index) {
        // With no items nothing changes and no listener is told.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Lays out the items from half a wheel above the current item to half a wheel below it,
     * keeping those already laid out and recycling the rest.
     */
    private void buildItems() {
        // Half is one more than half the visible items, so an item beyond each visible end is
        // ready while a drag shifts the items. With 5 visible items half is 3, count is 7, and
        // current item 10 lays out items 7 to 13.
        int half = visibleItems / 2 + 1;
        ItemsRange range = new ItemsRange(currentItem - half, 2 * half + 1);
        firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
        // When no child was kept, laying out restarts at the range's first item.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        // Items are added above until child 0 is the range's first item, then below up to its
        // last, so child i is always item firstItem + i.
        while (firstItem > range.getFirst()) {
            firstItem--;
            itemsLayout.addView(itemView(firstItem), 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
            itemsLayout.addView(itemView(i));
        }
    }

    private View itemView(int index) {
        // Numbers above the first item (negative) or past the last get an empty item, leaving
        // blanks at the wheel's ends.
        if (index >= 0 && index < viewAdapter.getItemsCount()) {
            return viewAdapter.getItem(index, recycle.getItem(), itemsLayout);
        }
        return viewAdapter.getEmptyItem(recycle.getEmptyItem(), itemsLayout);
    }

    private void layoutItems(int width) {
        // A width of 0 measures unspecified, so the items take their own width.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    private int itemHeight() {
        View item = itemsLayout.getChildAt(0);
        // At least 1, so scroll never divides by zero before any item is measured.
        return item == null ? 1 : Math.max(1, item.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        buildItems();
        // The items are forced to the view's width only when that width is exact.
        layoutItems(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0);
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        buildItems();
        layoutItems(getWidth());
        int itemHeight = itemHeight();
        // The top of the middle slot, e.g. 80 for a view 200 px high and items 40 px high.
        float centerTop = (getHeight() - itemHeight) / 2f;
        canvas.save();
        // Moves child currentItem - firstItem onto centerTop, e.g. current 10 and first 7 put
        // child 3 at 80 - 3 * 40 = -40 plus the drag offset.
        canvas.translate(0, centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll listeners hear of the start once per drag, on its first move.
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scroll(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset drops to 0 at once, with no animation, so the wheel settles on the
                // current item.
                scrollingOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy pixels (down is positive). Each item that passes the middle makes the
     * one above (dragging down) or below (dragging up) current; at either end the items stop.
     */
    private void scroll(float dy) {
        int itemHeight = itemHeight();
        scrollingOffset += dy;
        // With items 40 px high an offset of 25 passes 1 item and leaves -15; the current item
        // becomes the one above.
        int passed = Math.round(scrollingOffset / itemHeight);
        scrollingOffset -= passed * itemHeight;
        int target = currentItem - passed;
        int last = viewAdapter.getItemsCount() - 1;
        // At either end the offset is cleared, so the items never move beyond the first or last
        // item.
        if (target < 0 || target > last) {
            target = Math.max(0, Math.min(target, last));
            scrollingOffset = 0;
        }
        // Listeners are told before setCurrentItem, so getCurrentItem still gives the old item
        // here.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingDoing(this, (int) scrollingOffset, scrollingOffset / itemHeight);
        }
        setCurrentItem(target);
        invalidate();
    }
}
