package com.raltetor.zuixia.lib.base.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; the form the server keeps passwords in.
     */
    public static String md5Str(String text) {
        try {
            // UTF-8 is named so the hash does not depend on the device's default charset; a null
            // text throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so each byte gives exactly two digits: -1
                // gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The integer part of a decimal text ("120.56" gives "120", "-1" stays "-1"); empty stays empty.
     */
    public static String splitInt(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        int dot = number.indexOf('.');
        // Cuts the text without rounding: "-0.9" gives "-0", ".5" gives "".
        return dot < 0 ? number : number.substring(0, dot);
    }
}
