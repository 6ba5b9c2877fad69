/*
 * Wraps a single scrolling child between a pull-down header and a pull-up footer, each 196 px
 * tall, and uses its own scrollY as the pull offset: 196 shows only the content, 0 fully exposes
 * the header and 392 fully exposes the footer. A RecyclerView child drives it through nested
 * scrolling. onNestedPreScroll moves this layout instead of the list whenever the list sits at an
 * edge or a panel is already showing, and scrollTo clamps the offset and refreshes both hint
 * texts. When a nested scroll stops past a threshold, the OnLoadListener is told to load the
 * neighbouring page. On finger release a ReboundAnimation eases the offset back to 196.
 */
package com.raltetor.zuixia.widget.eleasticlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;

public class ElasticLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Header panel, built in the constructor but added as child 0 only in onFinishInflate, which
     * runs after XML inflation.
     */
    public ViewGroup prePageContainer;
    public TextView prePageTextView;
    public ViewGroup nextPageContainer ;
    public TextView nextPageTextView ;
    /**
     * The first child declared in XML, captured before the panels are added; onMeasure writes to
     * its params, so the layout needs at least one inflated child.
     */
    public View contentView;
    /**
     * May stay null; onStopNestedScroll then does nothing.
     */
    public OnLoadListener loadListener;
    /**
     * Shared by both panels so they match.
     */
    public int backgroundColor;


    public ElasticLayout(Context context) {
        this(context, null);
    }

    public ElasticLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        backgroundColor = ContextCompat.getColor(context, R.color.color_ffffff);
        prePageContainer = new FrameLayout(context);
        prePageContainer.setBackgroundColor(backgroundColor);
        prePageTextView = new TextView(context);
        prePageTextView.setText("下拉加载上一个");
        prePageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The header text is bottom-aligned with an 8 dp margin, so it sits just above the content
        // edge where the header is first revealed.
        params.bottomMargin = SizeUtils.dp2px(8);
        prePageTextView.setLayoutParams(params);
        prePageContainer.addView(prePageTextView);

        nextPageContainer = new FrameLayout(context);
        nextPageContainer.setBackgroundColor(backgroundColor);
        nextPageTextView = new TextView(context);
        // The footer text is top-aligned with an 8 dp top margin, mirroring the header so it is
        // the first part of the footer to appear.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = SizeUtils.dp2px(8);
        nextPageTextView.setLayoutParams(params);
        nextPageTextView.setText("上拉加载下一个");
        nextPageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nextPageContainer.addView(nextPageTextView);
    }



    /**
     * Called from scrollTo with the clamped offset, so every scroll, including each scrollBy,
     * refreshes both texts. Both thresholds sit 147 px from the resting 196. At scrollY 40 the
     * header shows 156 px and gets its release text; at 350 the footer shows 154 px and gets its
     * own. These are the same limits onStopNestedScroll uses to fire the listener.
     */
    public final void updateLoadHints(int scrollY) {
        if (scrollY < 49) {
            prePageTextView.setText("释放加载上一个");
        } else {
            prePageTextView.setText("下拉加载上一个");
        }
        if (scrollY > 343) {
            nextPageTextView.setText("释放加载下一个");
        } else {
            nextPageTextView.setText("上拉加载下一个");
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        // One params object, MATCH_PARENT wide and 196 raw pixels high, serves both panels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 196);
        addView(prePageContainer, 0, params);
        // The footer goes after every inflated child, so with one child the order is header,
        // content, footer.
        addView(nextPageContainer, getChildCount(), params);
        // Starts at offset 196 so the header is scrolled out of sight and the content fills the
        // view.
        scrollBy(0, 196);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() ==  MotionEvent.ACTION_UP) {
            // Any offset other than 196 means a panel is showing, so a touch release animates
            // back. This check runs on ACTION_UP as the event passes through interception, and the
            // superclass result is returned unchanged, so children still get their touches.
            if (Math.abs(196 - getScrollY()) > 0) {
                startAnimation(new ReboundAnimation());
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Never consumes a fling, so the child always receives it.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills the visible height. The new height applies from
        // the next layout pass, since this only edits the params after measuring.
        contentView.getLayoutParams().height = getMeasuredHeight();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // At rest no panel is showing, so the child may fling freely.
        if (getScrollY() == 196) {
            return false;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_VERTICAL;
    }

    /**
     * A positive dy moves the content up and a negative dy pulls it down. canScrollVertically(-1)
     * false means the list is at its top, and canScrollVertically(1) false means it is at its
     * bottom.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //只有向下滑向上滑才判断
        //头部露出时向上推回内容
        boolean isEnterPrePage = dy > 0 && getScrollY() < 196 && !target.canScrollVertically(-1);
        //内容已到顶部时继续下拉
        boolean isOutOfTopEdge = dy < 0 && !target.canScrollVertically(-1);
        //底部露出时向下拉回内容
        boolean isEnterNextPage = dy < 0 && getScrollY() > 196 && !target.canScrollVertically(1);
        //内容已到底部时继续上拉
        boolean isOutOfBottomEdge = dy > 0 && !target.canScrollVertically(1);
        // Whenever any case holds, the whole dy moves this layout and is reported consumed, so the
        // list does not scroll in the same step. For example, with the list at its top and the
        // layout at rest, a drag of dy -30 takes scrollY from 196 to 166 and exposes 30 px of
        // header.
        if (isEnterPrePage || isOutOfTopEdge || isEnterNextPage || isOutOfBottomEdge) {
            scrollBy(0, dy);
            //外层消耗掉滑动量
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * Accepting only RecyclerView targets means other nested-scrolling children never move the
     * panels.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        //只接受RecyclerView的垂直滑动
        if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && target instanceof RecyclerView) {
            return true;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // The two limits cannot both hold, since scrollY below 49 rules out scrollY above 343. At
        // most one listener call happens per stopped nested scroll, and the offset itself is not
        // reset here.
        if (getScrollY() < 49) {
            if (loadListener != null) {
                loadListener.loadPrePage();
                return;
            }
        }

        if (getScrollY() > 343) {
            if (loadListener != null) {
                loadListener.loadNextPage();
                return;
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..392, the header height plus the footer height, so no pull exposes more than
        // one full panel; View.scrollBy also routes through here.
        if (y < 0) {
            y = 0;
        } else if (y > 196 + 196) {
            y = 196 + 196;
        }
        updateLoadHints(y);
        super.scrollTo(x, y);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Started with startAnimation on this layout itself; it only drives scrolling and applies no
     * visual transform.
     */
    public class ReboundAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set at initialization, so every start uses 300 ms with an accelerating curve.
            setDuration(300);
            setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Each frame moves by a fraction of the distance still left, so steps grow as the
            // curve accelerates. At interpolatedTime 1.0 the step equals the whole remainder and
            // scrollY lands on 196. For example, from 100 a frame at 0.5 moves 48, to 148.
            scrollBy(0, (int)((196 - getScrollY()) * interpolatedTime));
        }
    }

    /**
     * Called from onStopNestedScroll: loadPrePage after stopping beyond the header limit,
     * loadNextPage after stopping beyond the footer limit.
     */
    public interface OnLoadListener {
        void loadPrePage();
        void loadNextPage();
    }



}
