/*
 * Hands out view ids. From API 17 on it uses the platform generator; below that it uses its own
 * shared atomic counter, which starts at 1.
 */
package com.raltetor.zuixia.util;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Id工具类
 */
public class IdUtils {

    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            // Compare-and-set loop: if another thread moved the counter between get and
            // compareAndSet, it retries with the new value, so no id is handed out twice.
            for (; ; ) {
                final int result = nextId.get();
                int newValue = result + 1;
                // For example, when 0x00FFFFFF is returned the counter is set to 1, so the next id
                // is 1.
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

}
