/*
 * Coordinates nested scrolling between this view, its ancestors and a scrolling child. While this
 * view is at its top, an ancestor is offered the scroll or fling first. Whatever the ancestor
 * leaves is taken by this view until its own content reaches the end. Only after that does the
 * child scroll.
 */
package com.raltetor.zuixia.lib.widgetlib.scroll;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class CustomNestedScrollView extends FlingNestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * A true result consumes the fling so the child does not fling. For example, with child height
     * 1500, view height 1000 and offset 500, the view is already at its bottom (500 + 1000 is not
     * below 1500), so false is returned and the child flings.
     */
    @Override public boolean onNestedPreFling (View target, float velocityX, float velocityY) {
        final int childHeight = getChildAt(0).getHeight();
        final int currentOffset = getScrollY();

        /**
         * 子 View 自身不需要滑动的情况否则滑动事件传递给父 View，至少是 StickView 所需要的滑动距离
         */
        if (currentOffset == 0) {
            // Nested scrolling must be started on the vertical axis before dispatching, otherwise
            // there is no nested parent to receive the pre-fling.
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            final boolean fling = dispatchNestedPreFling(velocityX, velocityY);
            if (fling) {
                return true;
            }
        }

        //滑动到底部还没有结束，则交给自己处理
        if (currentOffset + getHeight() < childHeight) {
            // Only the vertical velocity is used; this view flings itself and claims the whole
            // gesture.
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    /**
     * consumed[1] is shared with the child: whatever this view and its ancestors add to it is
     * subtracted from the child's own scroll.
     */
    @Override public void onNestedPreScroll (View target, int dx, int dy, int[] consumed) {
        final int childHeight = getChildAt(0).getHeight();
        final int currentOffset = getScrollY();
        /**
         * 子 View 自身不需要滑动的情况否则滑动事件传递给父 View，至少是 StickView 所需要的滑动距离
         */
        if (currentOffset == 0) {
            // The ancestor writes what it used into consumed, so remainDy below is what is left
            // for this view.
            dispatchNestedPreScroll(dx, dy, consumed, null);
        }

        int remainDy = dy - consumed[1];
        //父View已经消化完毕
        if ((remainDy < 0 && currentOffset > 0) ||
            (remainDy > 0 && getHeight() + currentOffset < childHeight)) {
            // Clamp to the distance left in the scroll direction, e.g. childHeight 1500, height 1000,
            // offset 400 allows at most 100 px downward even when remainDy is 300.
            int moveY = Math.min(Math.abs(remainDy),
                    remainDy < 0 ? currentOffset : childHeight - getHeight() - currentOffset);
            // The clamp works on a magnitude, so the sign of the remaining distance is put back
            // before scrolling.
            moveY = remainDy < 0 ? -moveY : moveY;
            scrollBy(0, moveY);
            consumed[1] += moveY;
        }
    }

    /**
     * Returning false reports that no descendant took focus, so focus requests made through this
     * view do not move focus into its children.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return false;
    }
}
