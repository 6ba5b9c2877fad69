package com.raltetor.zuixia.lib.widgetlib.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter bar: touching or dragging over it reports the letter under the finger, and
 * lifting the finger reports '\0'.
 */
public class BaseIndexBar extends View {
    public char[] sections = new char[0];
    public IIndexBarFilter filter;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Called on every touch event over the bar, including moves that stay within one letter.
     */
    public interface IIndexBarFilter {
        /**
         * @param r        the touch height as a share of the bar's height
         * @param maxItems the number of letters
         * @param key      the letter touched, or '\0' when released
         */
        void filterList(float r, int maxItems, char key);
    }

    public BaseIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setSections(char[] sections) {
        this.sections = sections;
        invalidate();
    }

    public void setIndexBarFilter(IIndexBarFilter filter) {
        this.filter = filter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections.length == 0) {
            return;
        }
        // Every letter gets an equal slice of the height.
        float itemHeight = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            // Shifting by half of ascent plus descent centres each glyph vertically in its slice.
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, itemHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when there is nothing to report, so they never pass to views
        // below.
        if (sections.length == 0 || filter == null) {
            return true;
        }
        // Clamping lets a drag above or below the bar still report the first or last letter.
        float r = Math.max(0, Math.min(event.getY() / getHeight(), 1));
        int action = event.getActionMasked();
        // Release and cancel report '\0' together with the last position.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            filter.filterList(r, sections.length, '\0');
        } else {
            // r of exactly 1 would index past the end, hence the min. With 26 letters, r 0.5 picks
            // index 13.
            filter.filterList(r, sections.length, sections[Math.min((int) (r * sections.length), sections.length - 1)]);
        }
        return true;
    }
}
