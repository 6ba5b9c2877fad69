/*
 * Immutable value: the title and the two terms are set once in the constructor and only read
 * afterward.
 */
package com.raltetor.zuixia.lib.medialib.ui.camera.crop.model;

/** A crop ratio with its title, e.g. "4:3" with 4 and 3. */
public class AspectRatio {
    private final String aspectRatioTitle;
    /**
     * X divided by Y gives the ratio, for example 4/3 ≈ 1.33. The title is not derived from these
     * terms.
     */
    private final float aspectRatioX;
    private final float aspectRatioY;

    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioTitle = aspectRatioTitle;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public String getAspectRatioTitle() {
        return aspectRatioTitle;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
