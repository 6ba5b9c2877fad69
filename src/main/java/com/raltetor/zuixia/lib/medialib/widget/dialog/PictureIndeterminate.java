package com.raltetor.zuixia.lib.medialib.widget.dialog;

/**
 * Lets a caller change a spinning indicator's speed without knowing the indicator's concrete type.
 */
public interface PictureIndeterminate {

    /**
     * Change rotating indicator's speed.
     *
     * @param timesNormal Values between 0 and 1 slow down the rotation and
     *                    values above 1 speed it up.
     */
    public void setAnimationSpeed(float timesNormal);

}
