package com.raltetor.zuixia.lib.medialib.widget.photoview;

import android.graphics.RectF;

/**
 * Notifies a listener when the display matrix changes. The rect gives the drawable's new displayed
 * bounds.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This
     * could be because the View's bounds have changed, or the user has panned /
     * scaled the image.
     *
     * @param rect - Rectangle displaying the updated Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);

}
