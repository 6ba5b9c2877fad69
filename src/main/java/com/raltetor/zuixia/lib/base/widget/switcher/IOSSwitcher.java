/*
 * Keeps an on/off flag, flips it on each click and repaints; onDraw reads the flag to color the
 * pill-shaped track green or grey and to place a white thumb at its right or left end. Setting the
 * state from code redraws the switch but does not call the listener; only a click does.
 */
package com.raltetor.zuixia.lib.base.widget.switcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap flips it and tells the listener.
 */
public class IOSSwitcher extends View implements View.OnClickListener {
    public boolean mCurrentToggleState;
    public OnSwitcherChangeListener listener;
    /**
     * Reused by every draw so that onDraw allocates nothing; its color is set before each shape.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();

    public interface OnSwitcherChangeListener {
        void onSwitchStateChange(boolean open);
    }

    public IOSSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setmCurrentToggleState(boolean state) {
        mCurrentToggleState = state;
        invalidate();
    }

    public void setSwitcherChangeListener(OnSwitcherChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setmCurrentToggleState(!mCurrentToggleState);
        if (listener != null) {
            listener.onSwitchStateChange(mCurrentToggleState);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so the track's ends are semicircles and the thumb, inset
        // by 2 px, fits one end. For a 100x40 view the thumb's center is at x=80 when on and x=20
        // when off.
        float h = getHeight(), w = getWidth(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(mCurrentToggleState ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(mCurrentToggleState ? w - r : r, r, r - 2, paint);
    }
}
