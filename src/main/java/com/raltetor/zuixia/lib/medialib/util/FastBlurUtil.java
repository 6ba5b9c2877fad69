package com.raltetor.zuixia.lib.medialib.util;

import android.graphics.Bitmap;

public class FastBlurUtil {
    /** Blurs by shrinking the picture radius times and filtering it back to its size. */
    public static Bitmap toBlur(Bitmap source, int radius) {
        // radius must be positive. For example, 1000x600 with radius 10 shrinks to 100x60; either
        // side never goes below 1.
        int w = Math.max(1, source.getWidth() / radius);
        int h = Math.max(1, source.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        // Scaling may hand back the same bitmap, so small is recycled only when it is neither the
        // source nor the result.
        if (small != source && small != blurred) {
            small.recycle();
        }
        return blurred;
    }
}
