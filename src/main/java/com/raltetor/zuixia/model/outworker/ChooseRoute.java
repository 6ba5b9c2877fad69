/*
 * Holds one route row (id, name, customer count, area id and name, and a planned flag) and can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * use the same field order. CREATOR is the entry point Android uses to rebuild an instance from a
 * Parcel. getCustomerCountDisplay is the only member that derives a value; it turns the nullable
 * count into label text.
 */
package com.raltetor.zuixia.model.outworker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ChooseRoute implements Parcelable {
    public Integer id;
    /**
     * 线路名称
     */
    public String name;
    /**
     * 线路下客户数
     */
    public Integer customerCount;
    /**
     * 军区ID(线路请求时用)
     */
    public Integer areaId;
    /**
     * 军区名
     */
    public String areaName;
    /**
     * 是否拜访规划过
     */
    public Integer isLoopPlanned;

    public ChooseRoute() {
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public Integer getCustomerCount() {
        return customerCount;
    }

    /**
     * Returns an empty string when customerCount is null, and otherwise the count followed by 个客户,
     * so 12 becomes "12个客户". Locale.CHINA fixes how the digits are formatted.
     */
    public String getCustomerCountDisplay() {
        String text = "";
        if(null != customerCount)
            text = String.format(Locale.CHINA, "%d个客户", customerCount);
        return text;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLoopPlanned() {
        return isLoopPlanned;
    }

    public String getName() {
        return name;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLoopPlanned(Integer isLoopPlanned) {
        this.isLoopPlanned = isLoopPlanned;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. readValue gives back null for a
     * null Integer, so unset numbers survive the round trip.
     */
    public ChooseRoute(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        customerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        areaId = (Integer) in.readValue(Integer.class.getClassLoader());
        areaName = in.readString();
        isLoopPlanned = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue is used for the Integer fields because it tags the value's type and accepts null,
     * unlike writeInt. Adding or reordering a field here needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(customerCount);
        dest.writeValue(areaId);
        dest.writeString(areaName);
        dest.writeValue(isLoopPlanned);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a ChooseRoute from a Parcel. newArray
     * only allocates an array of the given size, with every slot null.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ChooseRoute> CREATOR = new Parcelable.Creator<ChooseRoute>() {
        @Override
        public ChooseRoute createFromParcel(Parcel in) {
            return new ChooseRoute(in);
        }

        @Override
        public ChooseRoute[] newArray(int size) {
            return new ChooseRoute[size];
        }
    };
}
