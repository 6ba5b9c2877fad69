package com.raltetor.zuixia.lib.medialib.model;

import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;

/** Posted on each upload callback: the photo and its position in the grid that queued it. */
public class UploadEvent {
    private MediaEntity mediaEntity;
    private int position;

    public MediaEntity getMediaEntity() {
        return mediaEntity;
    }

    public void setMediaEntity(MediaEntity mediaEntity) {
        this.mediaEntity = mediaEntity;
    }

    /**
     * The position stored when queued; it is not looked up again if the cells move.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
