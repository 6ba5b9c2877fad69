package com.raltetor.zuixia.lib.medialib.util;

import android.net.Uri;

import com.raltetor.zuixia.lib.medialib.R;

public class PictureUtils {
    /** The placeholder picture as a Fresco resource URI. */
    public static Uri getPlaceHolderImageUri() {
        // The path is the drawable's resource id written as a decimal number.
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.medialib_ic_placeholder))
                .build();
    }
}
