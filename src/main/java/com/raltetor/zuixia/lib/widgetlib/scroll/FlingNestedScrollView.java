/*
 * Adds no behaviour to NestedScrollView; its three constructors pass straight through, so the view
 * can be made in code or inflated from layout XML, with or without a style attribute.
 */
package com.raltetor.zuixia.lib.widgetlib.scroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The NestedScrollView whose nested fling and scroll handling CustomNestedScrollView refines.
 */
public class FlingNestedScrollView extends NestedScrollView {

    public FlingNestedScrollView(Context context) {
        super(context);
    }

    public FlingNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
