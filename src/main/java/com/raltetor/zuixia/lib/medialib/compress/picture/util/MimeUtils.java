/*
 * Checks whether a string is a non-empty URL beginning with http, which includes https.
 */
package com.raltetor.zuixia.lib.medialib.compress.picture.util;

import android.text.TextUtils;

/**
 * 文件类型识别
 */

public class MimeUtils {

    public static boolean isHttp(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }
}
