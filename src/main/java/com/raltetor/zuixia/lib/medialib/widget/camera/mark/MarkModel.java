package com.raltetor.zuixia.lib.medialib.widget.camera.mark;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** One mark on a picture: its bitmap and where the matrix puts it. */
public class MarkModel {
    public Bitmap bitmap;
    /**
     * Starts as the identity; MarkView adds the centring translation.
     */
    public Matrix matrix = new Matrix();

    public MarkModel(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
