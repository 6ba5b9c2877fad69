package com.lanvitor.android.sdk.fcwidget.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round badge: a count in a pill, or a plain dot when its text is empty (highlight mode). Its
 * background stays round when a caller sets a colour on it.
 */
public class FCBadgeTextView extends TextView {
    /**
     * One drawable is kept for the view's life, so a colour change and the radius set in
     * onSizeChanged act on the same background.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public FCBadgeTextView(Context context) {
        this(context, null);
    }

    public FCBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(Color.parseColor("#FF3B30"));
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Size in sp, so the badge text follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
    }

    /** Shows the count, or hides the badge (invisible) at zero. */
    public void setBadgeCount(int count) {
        setBadgeCount(count, false);
    }

    /** Shows the count, or hides the badge at zero: gone when goneWhenZero, else invisible. */
    public void setBadgeCount(int count, boolean goneWhenZero) {
        if (count <= 0) {
            setVisibility(goneWhenZero ? GONE : INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            setText(String.valueOf(count));
        }
    }

    /** Shows only a dot. */
    public void setHighLightMode() {
        setText("");
        setVisibility(VISIBLE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the rounded drawable instead of letting TextView swap in a flat, square
        // colour.
        mBackground.setColor(color);
        setBackground(mBackground);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (TextUtils.isEmpty(getText())) {
            // Empty text gives a fixed 8dp dot, whatever size the parent offers.
            setMeasuredDimension(dp(8), dp(8));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A single digit is a circle, longer text a pill.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            // Width is raised to the height, e.g. a 14px-wide "5" on a 20px line becomes 20x20.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height rounds both ends fully: a circle when square, a pill when wider.
        mBackground.setCornerRadius(h / 2f);
    }

    private int dp(int dp) {
        // e.g. 4dp at density 2.75 gives 11px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
