/*
 * Switches status-bar icons between dark and light, either with the standard
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag or through vendor window fields and methods found by
 * reflection. setLightStatusBar picks the path from the type RomUtils reports; the reflective
 * setters return false rather than throw when a field or method is missing.
 */
package com.raltetor.zuixia.lib.medialib.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LightStatusBarUtils {

    /**
     * 修改系统状态栏
     * @param activity
     * @param light
     */
    public static void setLightStatusBarUi(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // The flag is OR-ed in or masked out, so other system UI flags on the decor view keep
        // their state.
        if (light) {
            String deviceModel = android.os.Build.MODEL;
            if (!TextUtils.isEmpty(deviceModel) && deviceModel.startsWith("Le")) {
                // 型号以 Le 开头的设备不设置
                return;
            }
            // Adds this flag to the system UI flags already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置魅族状态栏
     *
     * @param activity
     * @param dark
     */
    public static boolean setMeizuLightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField
                        ("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is read from a static field, hence getInt(null); it is then set or
                // cleared in the window's flag word and the attributes are written back so the
                // window applies them.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 设置Miui 状态栏
     *
     * @param activity
     * @param dark
     */
    public static boolean setMiuiLightStatusBar(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        boolean result = false;
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int
                    .class);
            // setExtraFlags takes a value and a mask: with the flag as mask, value 0 clears it and
            // the flag itself sets it.
            setExtraFlags.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 按 ROM 类型设置状态栏
     *
     * @param activity
     * @param lightStatusBar
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        // Types 1 and 2 use the reflective setters and always pass false on KITKAT or lower; types
        // 3 and 4 use the standard flag; any other type changes nothing.
        int type = RomUtils.getLightStatausBarAvailableRomType();

        switch (type) {
            case 1:
                setMiuiLightStatusBar(activity, Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? false : lightStatusBar);
                break;
            case 2:
                setMeizuLightStatusBar(activity, Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? false : lightStatusBar);
                break;
            case 3:
                setLightStatusBarUi(activity, lightStatusBar);
                break;
            case 4:
                setLightStatusBarUi(activity, lightStatusBar);
                break;
            default:
                break;
        }
    }
}
