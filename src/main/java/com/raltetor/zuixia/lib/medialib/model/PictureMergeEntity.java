package com.raltetor.zuixia.lib.medialib.model;

import android.graphics.Bitmap;

/** An online picture with the introduction text merged below it; bitmap holds the result. */
public class PictureMergeEntity {
    private String imgUrl;
    private String introduce;
    private Bitmap bitmap;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * The only setter here; imgUrl and introduce are read but never set in this class.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
