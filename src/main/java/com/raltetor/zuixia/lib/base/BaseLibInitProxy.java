/*
 * Holds one static BaseLibInit that init sets; each later call replaces it.
 */
package com.raltetor.zuixia.lib.base;

public class BaseLibInitProxy {

    public static BaseLibInit sBaseLibInit;

    public static void init(BaseLibInit baseLibInit) {
        sBaseLibInit = baseLibInit;
    }
}
