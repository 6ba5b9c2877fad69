/*
 * Keeps the option set for the media screens in one static field and launches the screen chosen by
 * a numeric type. with() replaces that field and returns it for configuration. start then opens
 * PickerActivity, CameraActivity or PictureBrowserActivity with a bare Intent, so the
 * configuration travels only through the static field.
 */
package com.raltetor.zuixia.lib.medialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raltetor.zuixia.lib.medialib.base.PhoenixOption;
import com.raltetor.zuixia.lib.medialib.base.listener.Starter;
import com.raltetor.zuixia.lib.medialib.ui.camera.CameraActivity;
import com.raltetor.zuixia.lib.medialib.ui.picker.PickerActivity;
import com.raltetor.zuixia.lib.medialib.ui.picker.PictureBrowserActivity;
import com.raltetor.zuixia.lib.medialib.util.DoubleUtils;

public final class SCPicker implements Starter {

    /**
     * volatile so that an option set written by with() on one thread is visible to other threads
     * that read this field.
     */
    public static volatile PhoenixOption options;

    /**
     * Each call starts a fresh PhoenixOption, so one call's watermark, delete and index do not
     * leak into the next; the app-wide loader, transformer and uploader carry over.
     */
    public static synchronized PhoenixOption with() {
        options = new PhoenixOption(options);
        return options;
    }

    @Override
    public void start(Context context, int type) {
        // When DoubleUtils reports a fast double click, the call does nothing and no second screen
        // opens.
        if (DoubleUtils.isFastDoubleClick()) return;
        // A type outside 1 to 3 matches no case, so nothing is opened.
        switch (type) {
            case 1://自定义照片选择器
                context.startActivity(new Intent(context, PickerActivity.class));
                // overridePendingTransition exists only on Activity, so for other Context types
                // the screen opens without the custom enter animation.
                if (context instanceof Activity)
                    ((Activity) context).overridePendingTransition(R.anim.phoenix_activity_in, 0);
                break;
            case 2://自定义拍摄
                context.startActivity(new Intent(context, CameraActivity.class));
                if (context instanceof Activity)
                    ((Activity) context).overridePendingTransition(R.anim.phoenix_activity_in, 0);
                break;
            case 3://图片预览
                context.startActivity(new Intent(context, PictureBrowserActivity.class));
                if (context instanceof Activity)
                    ((Activity) context).overridePendingTransition(R.anim.phoenix_activity_in, 0);
                break;
        }
    }
}
