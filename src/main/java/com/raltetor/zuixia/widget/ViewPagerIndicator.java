/*
 * Draws a scrollable row of page titles with a filled bar under the current page, and keeps both
 * in step with a ViewPager. setTitles builds one fixed-width tab per title, each as wide as the
 * screen width divided by visibleTabCount, and wires tab clicks to the pager. setViewPager
 * registers a page listener: its scroll callbacks move the bar and the scroll position through
 * scrollToTab, and its selection callback recolours the titles. It also forwards all three
 * callbacks to the OnPageChangeListener. The bar geometry comes from onSizeChanged, so it tracks
 * the view's own width. Tab clicks use the pager, so setViewPager has to run before any tab is
 * clicked.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在使用时注意自己定义一个id,名为R.id.view_pager_indicator_title,在R.values.ids文件中
 */
public class ViewPagerIndicator extends HorizontalScrollView {


    public ViewPager viewPager;
    /**
     * 用来保存真实的标题,和tabViews一一对应
     */
    public List<String> titles = new ArrayList<>();
    /**
     * 用来保存tab的引用的
     */
    public List<View> tabViews = new ArrayList<>();
    /**
     * 底部指针宽度
     */
    public int indicatorWidth;
    /**
     *画指针的时候用到的画笔
     */
    public Paint indicatorPaint;
    /**
     * 每一个tab的宽度
     */
    public int itemWidth;
    /**
     * 底部指针在tab内的X轴偏移
     */
    public int indicatorOffset;
    /**
     * 绘制滚动条的时候X轴偏移的距离
     */
    public int scrollOffset;
    /**
     * 底部指针的path(和画笔一起使用绘制底部指针的!)
     */
    public Path indicatorPath;
    /**
     * Defaults to 4, but the constructor replaces it from the XML attribute, which also defaults
     * to 4.
     */
    public int visibleTabCount = 4;
    /**
     * 未选中时的颜色
     */
    public int normalColor;
    /**
     * 选中时的颜色
     */
    public int selectedColor;
    /**
     * 底部指针高度
     */
    public int indicatorHeight;
    /**
     * 底部指针左右的边距
     */
    public int indicatorPadding;
    /**
     * 输出监听事件
     */
    public OnPageChangeListener pageChangeListener;


    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        normalColor = ContextCompat.getColor(context, R.color.base_fc_c4);
        selectedColor = ContextCompat.getColor(context, R.color.base_fc_c13);
        indicatorHeight = SizeUtils.dp2px(4);
        indicatorPadding = SizeUtils.dp2px(8);
        // Colours, bar height and padding are fixed here; only the visible tab count comes from
        // XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // index 0: visible tab count
        visibleTabCount = typedArray.getInt(0, 4);
        typedArray.recycle();
        createIndicatorPaint();
    }


    /***
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 创建title
     *
     * @param title 标题
     */
    public final View createTabView(String title, int position) {
        FrameLayout contentLayout = new FrameLayout(getContext());
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The width comes from the screen, not from this view: a 1080 px screen with 4 visible
        // tabs gives 270 px per tab.
        contentParams.width = getScreenWidth() / visibleTabCount;
        contentLayout.setLayoutParams(contentParams);
        TextView tabView = new TextView(getContext());
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // This id is how resetTextViewColor and highlightTextView find the title inside the
        // FrameLayout wrapper.
        tabView.setId(R.id.view_pager_indicator_title);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tabView.setTextColor(normalColor);
        tabView.getPaint().setFakeBoldText(true);
        tabView.setLayoutParams(textViewParams);
        contentLayout.addView(tabView);
        // The tag stores the position that the click handler passes to the pager.
        contentLayout.setTag(position);
        return contentLayout;

    }

    /**
     * 绘制滚动条
     */
    public void dispatchDraw(Canvas canvas) {
        // The bar is drawn before the children, so the titles paint over it. The translation
        // shifts it by indicatorOffset plus scrollOffset and puts the path's baseline 2 px below
        // the view's height, so the bar rises indicatorHeight above that line.
        canvas.save();
        canvas.translate(indicatorOffset + scrollOffset, getHeight() + 2);
        canvas.drawPath(indicatorPath, indicatorPaint);
        canvas.restore();
        super.dispatchDraw(canvas);


    }

    /**
     * Builds a rectangle indicatorWidth wide that rises indicatorHeight above y 0. It is rebuilt
     * whenever onSizeChanged recomputes the width.
     */
    public final void createIndicatorPath() {
        indicatorPath = new Path();
        indicatorPath.moveTo(0, 0);
        indicatorPath.lineTo(indicatorWidth, 0);
        indicatorPath.lineTo(indicatorWidth, -indicatorHeight);
        indicatorPath.lineTo(0, -indicatorHeight);
        indicatorPath.close();

    }

    public final void createIndicatorPaint() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(selectedColor);
        indicatorPaint.setStyle(Paint.Style.FILL);
        // Rounds the rectangle's corners with a 3 px radius.
        indicatorPaint.setPathEffect(new CornerPathEffect(3));


    }

    /**
     * Children declared in XML get the same screen-based width as built tabs. setItemClickEvent
     * reaches only the tabs in tabViews, which setTitles fills.
     */
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(lp);
        }

        setItemClickEvent();

    }


    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w 1080 and 4 visible tabs, itemWidth is 270. If indicatorPadding is 24 px, the bar
        // is 222 px wide and indicatorOffset is 135 - 111 = 24, which centres the bar in the tab.
        itemWidth = w / visibleTabCount;
        indicatorWidth = itemWidth - 2 * indicatorPadding;
        indicatorOffset = w / visibleTabCount / 2 - indicatorWidth / 2;
        createIndicatorPath();

    }

    public final void scrollToTab(int position, float positionOffset) {
        // The position plus the fraction positionOffset gives a smooth slide: position 1, offset
        // 0.5 and itemWidth 270 give 405 px.
        scrollOffset = (int) (itemWidth * (position + positionOffset));
        // position must index tabViews, so titles must be set before pages scroll or tabs are
        // clicked.
        View currentTab = tabViews.get(position);
        int screenWidth = getScreenWidth();
        int currentTabLeft = currentTab.getLeft();
        // Centres the tab on screen: a tab at left 540 with a 1080 px screen and 270 px tabs gives
        // 540 - 405 = 135, plus the swipe fraction times itemWidth.
        int targetScrollX = currentTabLeft - (screenWidth / 2 - itemWidth / 2) + (int) (positionOffset * itemWidth);
        smoothScrollTo(targetScrollX, 0);
        // Redraws so that dispatchDraw uses the new scrollOffset.
        invalidate();
    }

    public void resetTextViewColor() {
        // Direct children are checked, then the title TextView inside each tab from setTitles.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(normalColor);
            }

        }
        for (View tab : tabViews) {
            View title = tab.findViewById(R.id.view_pager_indicator_title);
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(normalColor);
            }
        }
    }

    public void highlightTextView(int i) {
        resetTextViewColor();
        // Uses the title TextView of tab i when tabs were set, otherwise the direct child at i.
        View tempView = i < tabViews.size()
                ? tabViews.get(i).findViewById(R.id.view_pager_indicator_title) : getChildAt(i);
        if (tempView instanceof TextView) {
            ((TextView) tempView).setTextColor(selectedColor);
        }

    }

    /**
     * 设置标题
     *
     * @param titles 标题
     */
    public void setTitles(List<String> titles) {
        // The view is cleared before the null check, so a null or empty list leaves no tabs while
        // titles keeps the old list. Everything goes into one LinearLayout because
        // HorizontalScrollView accepts only one direct child.
        tabViews.clear();
        removeAllViews();
        if (titles == null || titles.isEmpty()) {
            return;
        }
        this.titles = titles;


        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < this.titles.size(); i++) {
            View tabView = createTabView(this.titles.get(i), i);
            tabViews.add(tabView);
            contentLayout.addView(tabView);
        }
        addView(contentLayout);
        // Click handlers are attached again for the new tabs, and each one reads its position from
        // the tag.
        setItemClickEvent();
    }

    /***
     * 给每一个tab设置点击事件
     */
    public void setItemClickEvent() {
        for (int j = 0; j < tabViews.size(); j++) {
            final View item = tabViews.get(j);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) item.getTag();
                    viewPager.setCurrentItem(position);
                    // Calling scrollToTab with offset 0 puts the bar exactly on the clicked tab.
                    scrollToTab(position, 0);
                }
            });

        }
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollToTab(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                // The listener runs first, then the titles are recoloured: every title goes to
                // normalColor and the selected one to selectedColor.
                highlightTextView(position);
            }
        });
        // highlightTextView is also called directly, so the initial index is coloured even if the
        // pager reports no selection change.
        this.viewPager.setCurrentItem(index);
        highlightTextView(index);

    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setVisibleTabCount(int visibleTabCount) {
        // Only tabs built afterwards and the next onSizeChanged use the new count; existing tabs
        // keep their width.
        this.visibleTabCount = visibleTabCount;
    }
}
