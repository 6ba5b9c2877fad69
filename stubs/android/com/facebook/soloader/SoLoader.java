/*
 * Stand-in for Facebook's SoLoader (com.facebook.soloader), used in place of the soloader artifact:
 * the real one unpacks and loads Android native libraries, which no machine here has, and its init
 * fails under Robolectric. Only the members Fresco calls.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    /** Nothing to unpack: there are no Android native libraries here. */
    public static void init(Context context, int flags) {
    }

    /** Hands on to the JVM's own loader. */
    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
