/*
 * Holds a picture's name and URL and makes it Parcelable. writeToParcel writes the two strings,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.raltetor.zuixia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored picture: its name and its URL.
 */
public class PictureBean implements Parcelable {
    public String imageName;
    public String imageUrl;

    public PictureBean() {
    }

    /**
     * Reads in the order writeToParcel wrote them, name then URL. Changing the order on one side
     * only would swap the two fields.
     */
    public PictureBean(Parcel in) {
        imageName = in.readString();
        imageUrl = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageName);
        dest.writeString(imageUrl);
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
