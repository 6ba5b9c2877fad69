/*
 * Holds the sale-order list's filters, with a display name beside each code, and moves them
 * between screens as a Parcelable. copyCodeParams gives a fresh bean with only the code filters,
 * so paging and dates can be set on it without touching this one. writeToParcel and the Parcel
 * constructor must handle the same twelve fields in the same order, since a Parcel stores no field
 * names.
 */
package com.raltetor.zuixia.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The sale order list's query: keyword, statuses and the filter screen's choices (each a code the
 * server filters by, with its name for display), plus the paging and date range that the list sets on
 * a copy for each request.
 */
public class OrderChoiceBean implements Parcelable {

    /**
     * Boxed so an unset page stays null. The setters take int, so once set, these can no longer be
     * null.
     */
    public Integer pageNo;
    public Integer pageSize;
    public String startDate;
    public String endDate;
    public String queryKeywords;
    public List<String> allOrderStatus;
    public String settleMode;
    public String settleModeName;
    /**
     * channelId is a String code, while playerId and areaId are Integers. They are parcelled with
     * writeString and writeValue to match.
     */
    public String channelId;
    public String channelName;
    public Integer playerId;
    public String playerName;
    public Integer areaId;
    public String areaName;
    public String customerType;
    public Integer customerLevelId;

    /**
     * A new bean with only what the server filters by (keyword, statuses and codes); names, paging and
     * dates are left out.
     */
    public OrderChoiceBean copyCodeParams() {
        // The no-arg constructor leaves paging, dates and every name null in the copy.
        OrderChoiceBean copy = new OrderChoiceBean();
        copy.queryKeywords = queryKeywords;
        // Shares the same list object rather than copying it, so changing one bean's status list
        // also changes the other's.
        copy.allOrderStatus = allOrderStatus;
        copy.settleMode = settleMode;
        copy.channelId = channelId;
        copy.playerId = playerId;
        copy.areaId = areaId;
        copy.customerType = customerType;
        copy.customerLevelId = customerLevelId;
        return copy;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setQueryKeywords(String queryKeywords) {
        this.queryKeywords = queryKeywords;
    }

    public void setAllOrderStatus(List<String> allOrderStatus) {
        this.allOrderStatus = allOrderStatus;
    }

    public String getSettleMode() {
        return settleMode;
    }

    public void setSettleMode(String settleMode) {
        this.settleMode = settleMode;
    }

    public String getSettleModeName() {
        return settleModeName;
    }

    public void setSettleModeName(String settleModeName) {
        this.settleModeName = settleModeName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Integer getCustomerLevelId() {
        return customerLevelId;
    }

    public void setCustomerLevelId(Integer customerLevelId) {
        this.customerLevelId = customerLevelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The filters travel to the filter screen and back; the keyword and statuses the list set go with
     * them. Paging and dates are per request and stay out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(queryKeywords);
        // writeValue stores the list with a type tag and then its elements, so a null list
        // survives as null. The elements must be types a Parcel can write, here Strings.
        dest.writeValue(allOrderStatus);
        dest.writeString(settleMode);
        dest.writeString(settleModeName);
        dest.writeString(channelId);
        dest.writeString(channelName);
        // Integers go through writeValue so that null survives; writeInt cannot hold null.
        dest.writeValue(playerId);
        dest.writeString(playerName);
        dest.writeValue(areaId);
        dest.writeString(areaName);
        dest.writeString(customerType);
        dest.writeValue(customerLevelId);
    }

    /**
     * Used for a fresh query and by copyCodeParams; every field starts null.
     */
    public OrderChoiceBean() {
    }

    @SuppressWarnings("unchecked")
    protected OrderChoiceBean(Parcel in) {
        // Reads must match writeToParcel's order field for field. pageNo, pageSize and the dates
        // are never read, so they arrive null.
        queryKeywords = in.readString();
        // The cast cannot be checked at run time because of type erasure, which the annotation
        // above silences.
        allOrderStatus = (List<String>) in.readValue(String.class.getClassLoader());
        settleMode = in.readString();
        settleModeName = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        playerId = (Integer) in.readValue(Integer.class.getClassLoader());
        playerName = in.readString();
        areaId = (Integer) in.readValue(Integer.class.getClassLoader());
        areaName = in.readString();
        customerType = in.readString();
        customerLevelId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderChoiceBean> CREATOR = new Parcelable.Creator<OrderChoiceBean>() {
        @Override
        public OrderChoiceBean createFromParcel(Parcel source) {
            return new OrderChoiceBean(source);
        }

        @Override
        public OrderChoiceBean[] newArray(int size) {
            return new OrderChoiceBean[size];
        }
    };
}
