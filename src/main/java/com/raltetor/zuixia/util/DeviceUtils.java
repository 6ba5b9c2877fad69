/*
 * Hides the on-screen keyboard of whichever window holds the given view.
 */
package com.raltetor.zuixia.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device helpers.
 */
public class DeviceUtils {

    /**
     * The view's window token picks the window whose keyboard is closed, and flag 0 asks for no
     * special hiding behaviour.
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
