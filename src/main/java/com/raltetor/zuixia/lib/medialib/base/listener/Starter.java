package com.raltetor.zuixia.lib.medialib.base.listener;

import android.content.Context;

/** Opens one of the media screens: 1 picker, 2 camera, 3 browser. */
public interface Starter {
    /**
     * Takes the same type numbers that PhoenixOption.start passes on.
     */
    void start(Context context, int type);
}
