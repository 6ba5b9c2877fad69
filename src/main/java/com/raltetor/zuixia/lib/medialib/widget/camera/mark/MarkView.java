package com.raltetor.zuixia.lib.medialib.widget.camera.mark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * Draws the marks laid over a picture, each added at the centre of the view; the bank keeps them
 * in the order added, keyed by a running number.
 */
public class MarkView extends View {
    private final LinkedHashMap<Integer, MarkModel> bank = new LinkedHashMap<>();
    private int nextKey;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBitImage(Bitmap bitmap) {
        MarkModel model = new MarkModel(bitmap);
        // Centres using the view's current size: a 200x100 bitmap in a 1000x800 view moves by
        // (400, 350).
        model.matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        // Keys keep rising across clear, so a key is never reused.
        bank.put(nextKey++, model);
        invalidate();
    }

    /**
     * The live map; changes to it show on the next draw.
     */
    public LinkedHashMap<Integer, MarkModel> getBank() {
        return bank;
    }

    public void clear() {
        bank.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Marks are drawn in the order added, so later ones cover earlier ones.
        for (MarkModel model : bank.values()) {
            canvas.drawBitmap(model.bitmap, model.matrix, null);
        }
    }
}
