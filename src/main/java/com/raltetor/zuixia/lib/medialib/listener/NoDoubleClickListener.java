/*
 * Filters clicks, passing a click to onNoDoubleClick only when more than a second has passed since
 * the previous click.
 */
package com.raltetor.zuixia.lib.medialib.listener;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onNoDoubleClick(v);
        }
        // This is updated even for suppressed clicks, so taps every 800 ms after the first are all
        // ignored.
        lastClickTime = currentTime;
    }

    protected abstract void onNoDoubleClick(View v);
}
