package com.raltetor.zuixia.lib.medialib.widget.photoview;

import android.view.MotionEvent;

/**
 * Callback for a single fling gesture on the photo.
 */
public interface OnSingleFlingListener {

    /**
     * The parameters match GestureDetector.OnGestureListener.onFling: e1 is the down event and e2
     * is the current move.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);

}
