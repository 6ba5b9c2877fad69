/*
 * Holds one photo's paths, upload state and progress in plain mutable fields, and implements
 * Parcelable so that entities can travel in intents and bundles.
 */
package com.raltetor.zuixia.lib.medialib.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo: its file on the device and, once uploaded, its online URL. uploadState is 0 waiting,
 * 1 uploading, 2 failed, 3 done; progress runs 0 to 100.
 */
public class MediaEntity implements Parcelable {
    private String localPath;
    private String onlinePath;
    private int uploadState;
    private int progress;

    public MediaEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a field added to one
     * must be added to the other at the same place. Null strings come through, because Parcel's
     * string methods carry null.
     */
    protected MediaEntity(Parcel in) {
        localPath = in.readString();
        onlinePath = in.readString();
        uploadState = in.readInt();
        progress = in.readInt();
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localPath);
        dest.writeString(onlinePath);
        dest.writeInt(uploadState);
        dest.writeInt(progress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this static field by its name to rebuild entities and arrays from a
     * parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
