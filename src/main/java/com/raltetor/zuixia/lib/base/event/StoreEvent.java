/*
 * Carries a store's code and name along with its province and city codes, and implements
 * Parcelable so it can be written to a Parcel and rebuilt from one. writeToParcel and the Parcel
 * constructor must handle the four strings in the same order.
 */
package com.raltetor.zuixia.lib.base.event;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreEvent implements Parcelable {

    public String code;
    public String name;
    public String provinceCode;
    public String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order code, name, provinceCode, cityCode; changing this order without
        // changing the constructor would put values into the wrong fields.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
    }

    /**
     * No-arg constructor for building an instance field by field.
     */
    public StoreEvent() {
    }

    public StoreEvent(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single StoreEvent objects and arrays
     * from a Parcel.
     */
    public static final Creator<StoreEvent> CREATOR = new Creator<StoreEvent>() {
        @Override
        public StoreEvent createFromParcel(Parcel source) {
            return new StoreEvent(source);
        }

        @Override
        public StoreEvent[] newArray(int size) {
            return new StoreEvent[size];
        }
    };
}
