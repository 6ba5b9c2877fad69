/*
 * An ImageView that spins the phoenix_loading drawable by rotating the canvas about its centre in
 * 30-degree steps. Attaching to a window sets the attached flag and posts a runnable. Each run
 * advances the angle, invalidates the view and reposts itself after spinDelay ms while the flag
 * holds. Detaching clears the flag, so the loop ends after its next run. setAnimationSpeed changes
 * only the delay between steps.
 */
package com.raltetor.zuixia.lib.medialib.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltetor.zuixia.lib.medialib.R;

public class LoadingView extends ImageView implements PictureIndeterminate {

    public boolean attached;
    public int spinDelay;
    public float rotationAngle;
    public Runnable spinRunnable;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setImageResource(R.drawable.phoenix_loading);
        // 83 ms per 30° step gives 12 steps per turn, or about one revolution per second.
        spinDelay = 83;
        spinRunnable = new Runnable() {
            @Override
            public void run() {
                rotationAngle += 30.0f;
                // Keeps the angle in [0, 360): 330 + 30 = 360 wraps to 0.
                rotationAngle = rotationAngle < 360.0f ? rotationAngle : rotationAngle - 360.0f;
                LoadingView.this.invalidate();
                if (attached) {
                    LoadingView.this.postDelayed(this, spinDelay);
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // w / 2 and h / 2 are integer divisions, so an odd size pivots half a pixel off centre.
        canvas.rotate(rotationAngle, w / 2, h / 2);
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSpeed(float timesNormal) {
        // For example, 2 gives 41 ms and 0.5 gives 166 ms. Above 83 the cast gives 0, and 0 gives
        // Integer.MAX_VALUE.
        spinDelay = (int) (83 / timesNormal);
    }
}
