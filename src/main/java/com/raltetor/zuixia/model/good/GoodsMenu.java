/*
 * Wraps one category name and makes it Parcelable, so an entry can be written to a Parcel and
 * rebuilt from one.
 */
package com.raltetor.zuixia.model.good;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the goods list's side menu: a category name.
 */
public class GoodsMenu implements Parcelable {
    public String name;

    public GoodsMenu(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<GoodsMenu> CREATOR = new Creator<GoodsMenu>() {
        @Override
        public GoodsMenu createFromParcel(Parcel source) {
            // With a single field, the public constructor can take the read string directly, so no
            // separate Parcel constructor is needed.
            return new GoodsMenu(source.readString());
        }

        @Override
        public GoodsMenu[] newArray(int size) {
            return new GoodsMenu[size];
        }
    };
}
