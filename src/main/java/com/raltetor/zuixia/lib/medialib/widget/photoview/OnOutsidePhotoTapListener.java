package com.raltetor.zuixia.lib.medialib.widget.photoview;

import android.widget.ImageView;

/**
 * This is the counterpart of OnPhotoTapListener, for taps that miss the displayed drawable.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps outside of the displayed photo.
     *
     * @param imageView The ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
