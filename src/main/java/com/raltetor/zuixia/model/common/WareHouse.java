/*
 * Carries a warehouse's id, code and name and makes it Parcelable. The Parcel constructor, used by
 * CREATOR, reads the three fields back in the order writeToParcel writes them.
 */
package com.raltetor.zuixia.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A warehouse of the company. Also posted on the EventBus when one is picked from the list.
 */
public class WareHouse implements Parcelable {
    public Integer id;
    public String code;
    public String name;

    public WareHouse() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null id is written and read back as
        // null. writeInt would instead fail when unboxing null.
        dest.writeValue(id);
        dest.writeString(code);
        dest.writeString(name);
    }

    protected WareHouse(Parcel in) {
        // Pairs with writeValue above and can return null, which the boxed field keeps. readValue
        // returns Object, hence the cast.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        code = in.readString();
        name = in.readString();
    }

    public static final Creator<WareHouse> CREATOR = new Creator<WareHouse>() {
        @Override
        public WareHouse createFromParcel(Parcel in) {
            return new WareHouse(in);
        }

        @Override
        public WareHouse[] newArray(int size) {
            return new WareHouse[size];
        }
    };
}
