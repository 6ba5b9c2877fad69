package com.raltetor.zuixia.lib.medialib.base.model;

/** The kinds of media a picker lists. */
public final class MimeType {
    /**
     * The only kind defined; ofImage returns this same value.
     */
    public static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
