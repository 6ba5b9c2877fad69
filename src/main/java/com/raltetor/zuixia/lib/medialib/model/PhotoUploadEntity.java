package com.raltetor.zuixia.lib.medialib.model;

/** One cell of a photo grid: item type 0 is a photo at url, any other type the add cell. */
public class PhotoUploadEntity {
    /**
     * Only 0 is a photo; every other value counts as the add cell.
     */
    private int itemType;
    private String url;

    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }
}
