package com.raltetor.zuixia.lib.medialib.widget.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** Shows a picture fitted to the view; getImageMatrix maps picture to view coordinates. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the aspect ratio and shows the whole picture centred, leaving bars on
        // the shorter sides.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
