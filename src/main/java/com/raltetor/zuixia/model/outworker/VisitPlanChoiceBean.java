/*
 * Holds the visit-plan list's filters and carries them between screens as a Parcelable. The filter
 * screen fills ids together with their display names. copyCodeParams strips the bean down to the
 * query values before paging is set. writeToParcel and the Parcel constructor must list the same
 * fields in the same order, since a Parcel is read back by position.
 */
package com.raltetor.zuixia.model.outworker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访计划的筛选条件: the plan list's date range, status, keywords and position, and the filter
 * screen's choices (ids the server filters by, with their names for display).
 */
public class VisitPlanChoiceBean implements Parcelable {

    public String visitStartTime;
    public String visitEndTime;
    public String visitStatus;
    public String queryKeywords;
    public String customerType;
    /**
     * Id and name come in pairs: copyCodeParams keeps the Integer or String id, while the matching
     * name is only shown on the filter screen.
     */
    public Integer visitUserId;
    public String visitUserName;
    public Integer areaId;
    public String areaName;
    public Integer routeId;
    public String routeName;
    public String channelId;
    public String channelName;
    public Integer levelId;
    /**
     * Boxed so that "no position" stays null. setLatitude and setLongitude take primitives, so
     * once a coordinate is set through them it cannot be cleared through them.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Paging is neither copied by copyCodeParams nor written to a Parcel, so both a copy and an
     * unparcelled bean start with pageNo and pageSize null.
     */
    public Integer pageNo;
    public Integer pageSize;

    public VisitPlanChoiceBean() {
    }

    /**
     * A new bean with what the server filters by (names left out); the list sets the paging on it.
     */
    public VisitPlanChoiceBean copyCodeParams() {
        // Every field but the names and the paging is carried over. The String, Integer and Double
        // values are immutable, so sharing them leaves the copy independent of later changes here.
        VisitPlanChoiceBean copy = new VisitPlanChoiceBean();
        copy.visitStartTime = visitStartTime;
        copy.visitEndTime = visitEndTime;
        copy.visitStatus = visitStatus;
        copy.queryKeywords = queryKeywords;
        copy.customerType = customerType;
        copy.visitUserId = visitUserId;
        copy.areaId = areaId;
        copy.routeId = routeId;
        copy.channelId = channelId;
        copy.levelId = levelId;
        copy.latitude = latitude;
        copy.longitude = longitude;
        return copy;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public void setQueryKeywords(String queryKeywords) {
        this.queryKeywords = queryKeywords;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setVisitUserId(Integer visitUserId) {
        this.visitUserId = visitUserId;
    }

    public String getVisitUserName() {
        return visitUserName;
    }

    public void setVisitUserName(String visitUserName) {
        this.visitUserName = visitUserName;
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

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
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

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor; boxed values go through writeValue
        // so that null survives.
        dest.writeString(visitStartTime);
        dest.writeString(visitEndTime);
        dest.writeString(visitStatus);
        dest.writeString(queryKeywords);
        dest.writeString(customerType);
        dest.writeValue(visitUserId);
        dest.writeString(visitUserName);
        dest.writeValue(areaId);
        dest.writeString(areaName);
        dest.writeValue(routeId);
        dest.writeString(routeName);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeValue(levelId);
        // The paging fields are not written; the constructor reads back exactly these sixteen
        // values.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    /**
     * Reads the sixteen values in the order writeToParcel wrote them. Reading one out of turn
     * would shift every field after it.
     */
    public VisitPlanChoiceBean(Parcel in) {
        visitStartTime = in.readString();
        visitEndTime = in.readString();
        visitStatus = in.readString();
        queryKeywords = in.readString();
        customerType = in.readString();
        // The cast holds because writeToParcel wrote an Integer, or null, at this position, and a
        // null comes back as null.
        visitUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        visitUserName = in.readString();
        areaId = (Integer) in.readValue(Integer.class.getClassLoader());
        areaName = in.readString();
        routeId = (Integer) in.readValue(Integer.class.getClassLoader());
        routeName = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        levelId = (Integer) in.readValue(Integer.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Lets Android rebuild the bean from an Intent extra or a Bundle; createFromParcel passes the
     * work to the Parcel constructor.
     */
    public static final Parcelable.Creator<VisitPlanChoiceBean> CREATOR = new Parcelable.Creator<VisitPlanChoiceBean>() {
        @Override
        public VisitPlanChoiceBean createFromParcel(Parcel source) {
            return new VisitPlanChoiceBean(source);
        }

        @Override
        public VisitPlanChoiceBean[] newArray(int size) {
            return new VisitPlanChoiceBean[size];
        }
    };
}
