/*
 * Parcelable delivery contact with id, consignee, mobile, address, area id, area name and a
 * primary flag. The numeric and flag fields are boxed so they can be null. That is why they are
 * written with writeValue and read with readValue rather than the primitive readers and writers.
 * equal compares two instances through toString, so they match when every field renders the same.
 */
package com.raltetor.zuixia.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ReceiveInfo implements Parcelable {
    public Integer id;
    public String consignee;

    public String mobile;

    public String address;

    public Integer areaId;

    public String areaName;

    public Boolean isPrimary;

    public ReceiveInfo() {
    }

    /**
     * Returns false for null and otherwise compares the toString outputs, which include all seven
     * fields. Two objects with the same id but a different mobile are therefore unequal. This
     * method does not override Object.equals, so collections ignore it.
     */
    public boolean equal(ReceiveInfo obj) {
        return obj != null && TextUtils.equals(this.toString(), obj.toString());
    }

    public String getAddress() {
        return address;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getConsignee() {
        return consignee;
    }

    public Integer getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public Boolean getPrimary() {
        return isPrimary;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrimary(Boolean primary) {
        isPrimary = primary;
    }

    /**
     * equal relies on this output. A field added to the class but left out here would not affect
     * that comparison.
     */
    @Override
    public String toString() {
        return "ReceiveInfo{" +
                "id=" + id +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", areaId=" + areaId +
                ", areaName='" + areaName + '\'' +
                ", isPrimary=" + isPrimary +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records each value's type, so a null Integer or Boolean is written and read
        // back as null. The order here must match the Parcel constructor.
        dest.writeValue(id);
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeValue(areaId);
        dest.writeString(areaName);
        dest.writeValue(isPrimary);
    }

    public ReceiveInfo(Parcel in) {
        // Reads in the same order as writeToParcel. Each cast relies on the value at that position
        // having been written from the same type.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        consignee = in.readString();
        mobile = in.readString();
        address = in.readString();
        areaId = (Integer) in.readValue(Integer.class.getClassLoader());
        areaName = in.readString();
        isPrimary = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ReceiveInfo> CREATOR = new Creator<ReceiveInfo>() {
        @Override
        public ReceiveInfo createFromParcel(Parcel in) {
            return new ReceiveInfo(in);
        }

        @Override
        public ReceiveInfo[] newArray(int size) {
            return new ReceiveInfo[size];
        }
    };
}
