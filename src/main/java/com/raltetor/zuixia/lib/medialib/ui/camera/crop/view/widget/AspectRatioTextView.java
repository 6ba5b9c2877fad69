/*
 * A selectable text label for one aspect ratio, read from XML attributes or set from an
 * AspectRatio model. It shows either the ratio's title or an "x:y" label. When selected, it draws
 * a filled dot near its bottom edge in the active color, which also colors the selected text. The
 * ratio can be flipped between orientations with getAspectRatio(true).
 */
package com.raltetor.zuixia.lib.medialib.ui.camera.crop.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.raltetor.zuixia.lib.medialib.R;
import com.raltetor.zuixia.lib.medialib.ui.camera.crop.model.AspectRatio;

import java.util.Locale;

public class AspectRatioTextView extends TextView {

    /**
     * Reused on every draw so that onDraw allocates no new Rect.
     */
    public final Rect mClipBounds = new Rect();

    public Paint mDotPaint;
    public int mDotSize;

    public String mRatioTitle;
    public float mRatioX, mRatioY;
    public float mAspectRatio;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled inside initFromAttributes, so it must not be used again after
        // this call.
        initFromAttributes(context.obtainStyledAttributes(attrs, R.styleable.ucrop_AspectRatioTextView));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context.obtainStyledAttributes(attrs, R.styleable.ucrop_AspectRatioTextView));
    }

    public final void applyActiveColor(@ColorInt int activeColor) {
        if (mDotPaint != null) {
            mDotPaint.setColor(activeColor);
        }
        // use custom color selector so we can get an active color
        int[][] states = {
            new int[]{android.R.attr.state_selected}, // selected
            new int[]{0}  // default
        };
        int[] colors = new int[]{
            activeColor,
            ContextCompat.getColor(getContext(), R.color.ucrop_color_widget)
        };
        setTextColor(new ColorStateList(states, colors));
    }

    public final void initFromAttributes(@NonNull TypedArray a) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        mRatioTitle = a.getString(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_title);
        mRatioX = a.getFloat(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_x, 0);
        mRatioY = a.getFloat(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_y, 0);
        // A zero side gives a ratio of 0 instead of a division by zero, and a ratio of 0 also
        // makes invertAspectRatio do nothing; for example, 16 and 9 give about 1.78.
        mAspectRatio = mRatioX == 0 || mRatioY == 0 ? 0 : mRatioX / mRatioY;
        mDotSize = getContext().getResources().getDimensionPixelSize(R.dimen.ucrop_size_dot_scale_text_view);

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);

        updateText();
        // This must come after mDotPaint is created, since applyActiveColor colors the dot paint
        // as well as the text.
        applyActiveColor(getResources().getColor(R.color.ucrop_color_widget_active));

        // Recycled last, after every attribute has been read from the array.
        a.recycle();
    }

    public final void updateText() {
        if (!TextUtils.isEmpty(mRatioTitle)) {
            setText(mRatioTitle);
        } else {
            // Fractional parts are truncated by the int casts, so 1.5 and 1 become "1:1".
            // Locale.US keeps the digits ASCII.
            setText(String.format(Locale.US, "%d:%d", (int) mRatioX, (int) mRatioY));
        }
    }

    /** Change ratio orientation */
    public final void invertAspectRatio() {
        // Swaps the sides, so 4:3 with ratio 1.33 becomes 3:4 with ratio 0.75; the label is not
        // refreshed here, so callers must call updateText.
        if (mAspectRatio != 0) {
            float tempRatio = mRatioX;
            mRatioX = mRatioY;
            mRatioY = tempRatio;
            mAspectRatio = mRatioX / mRatioY;
        }
    }

    /**
     * With updateView true, it flips the orientation and rewrites the label before returning, so
     * every such call toggles the ratio.
     */
    public float getAspectRatio(boolean updateView) {
        if (updateView) {
            invertAspectRatio();
            updateText();
        }
        return mAspectRatio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            canvas.getClipBounds(mClipBounds);
            // The dot sits at half the clip width horizontally and one dot size above the clip
            // bottom, with a radius of half the dot size.
            float x = ((mClipBounds.right - mClipBounds.left) / 2.f);
            float y = (mClipBounds.bottom - mDotSize);
            canvas.drawCircle(x, y, mDotSize / 2, mDotPaint);
        }
    }

    public void setActiveColor(@ColorInt int activeColor) {
        applyActiveColor(activeColor);
        // The text color list takes effect through setTextColor, but the dot paint change needs a
        // redraw to appear.
        invalidate();
    }

    public void setAspectRatio(@NonNull AspectRatio aspectRatio) {
        mRatioTitle = aspectRatio.getAspectRatioTitle();
        mRatioX = aspectRatio.getAspectRatioX();
        mRatioY = aspectRatio.getAspectRatioY();
        // Uses the same zero-side rule as initFromAttributes.
        mAspectRatio = mRatioX == 0 || mRatioY == 0 ? 0 : mRatioX / mRatioY;
        updateText();
    }

}
