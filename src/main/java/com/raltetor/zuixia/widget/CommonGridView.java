/*
 * A GridView that reports the full height of all its rows, so it can sit inside a scrolling parent
 * instead of scrolling on its own.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可以在scrollview内完整显示的 GridView
 */
public class CommonGridView extends GridView {
    public CommonGridView(Context context) {
        super(context);
    }

    public CommonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 通过设定View.MeasureSpec.AT_MOST产生需要的尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores the mode in the top two bits. Shifting right by two gives 536870911,
        // which fits the size field, so the AT_MOST limit works as no limit at all. The width spec
        // passes through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
