/*
 * Static wrappers over the Prefs preference store: a get and put pair for each of String, int,
 * boolean and long, plus remove. The overload is picked by the type of the default or value, so
 * getPrefData(key, 0) reads an int and getPrefData(key, 0L) reads a long.
 */
package com.raltetor.zuixia.util;

import com.pixplicity.easyprefs.library.Prefs;

public class CacheDataUtil {

    public static String getPrefData(String key, String def) {
        return Prefs.getString(key, def);
    }
    public static void putPrefData(String key, String value) {
        Prefs.putString(key, value);
    }
    public static void removePrefData(String key) { Prefs.remove(key); }

    public static int getPrefData(String key, int def) {
        return Prefs.getInt(key, def);
    }
    public static void putPrefData(String key, int value) {
        Prefs.putInt(key, value);
    }
    public static boolean getPrefData(String key, boolean def) {
        return Prefs.getBoolean(key, def);
    }
    public static void putPrefData(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }
    public static long getPrefData(String key, long def) {
        return Prefs.getLong(key, def);
    }
    public static void putPrefData(String key, long value) {
        Prefs.putLong(key, value);
    }
}
