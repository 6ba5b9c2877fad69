/*
 * Callbacks that mirror an Activity's lifecycle and touch dispatch; each one receives the
 * Activity, and dispatchTouchEvent returns a boolean.
 */
package com.raltetor.zuixia.lib.base.lifecycle;

import android.app.Activity;
import android.view.MotionEvent;

public interface ActivityLifeCycleProxy {

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);



    boolean dispatchTouchEvent(Activity activity, MotionEvent ev);
}
