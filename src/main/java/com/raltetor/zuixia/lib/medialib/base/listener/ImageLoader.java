package com.raltetor.zuixia.lib.medialib.base.listener;

import android.content.Context;
import android.widget.ImageView;

/** Loads a local path or URL into a view; set once by the application. */
public interface ImageLoader {
    /**
     * errorImgResId is shown when loading fails; the picker passes a null token.
     */
    void loadImage(Context context, ImageView imageView, String path, int errorImgResId, String token);
}
