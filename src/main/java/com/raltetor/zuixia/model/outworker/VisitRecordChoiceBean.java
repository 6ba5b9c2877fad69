/*
 * Holds the filters for a visit-record query: a time range, status, customer type, level, saler,
 * area, route, visit type, channel, search keywords and paging values, with each code or id stored
 * beside a name field. Values are set through the public fields or setters. The bean is
 * Parcelable, and writeToParcel and the Parcel constructor handle every field in one fixed order.
 * copyCodeParams builds a second bean that carries only the query values and paging.
 */
package com.raltetor.zuixia.model.outworker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访记录的筛选条件
 */
public class VisitRecordChoiceBean implements Parcelable{

    public String visitStartTime;
    public String visitEndTime;
    /**
     * Each filter comes as a pair: the value field (visitStatus, customerType, the ids) is what
     * copyCodeParams carries, while the matching Name field moves only through the parcel and the
     * accessors.
     */
    public String visitStatus;
    public String visitStatusName;
    public String customerType;
    public String customerTypeName;
    /**
     * The id filters are Integer rather than int, so they can hold null; writeToParcel uses
     * writeValue for them so that a null survives the round trip instead of becoming 0.
     */
    public Integer customerLevelId;
    public String customerLevelName;
    public Integer salerId;
    public String salerName;
    public Integer areaId;
    public String areaName;
    public Integer routeId;
    public String routeName;
    public String queryKeywords;
    /**
     * pageSize and pageNo are stored as given, with no range or null check in this class;
     * copyCodeParams and the parcel code pass them on unchanged.
     */
    public Integer pageSize;
    public Integer pageNo;
    public String visitType;
    public String visitTypeName;
    public Integer customerChannelId;
    public String customerChannelName;

    public String getVisitStartTime() {
        return visitStartTime;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public String getVisitEndTime() {
        return visitEndTime;
    }

    public void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getVisitStatusName() {
        return visitStatusName;
    }

    public void setVisitStatusName(String visitStatusName) {
        this.visitStatusName = visitStatusName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public Integer getCustomerLevelId() {
        return customerLevelId;
    }

    public void setCustomerLevelId(Integer customerLevelId) {
        this.customerLevelId = customerLevelId;
    }

    public String getCustomerLevelName() {
        return customerLevelName;
    }

    public void setCustomerLevelName(String customerLevelName) {
        this.customerLevelName = customerLevelName;
    }

    public Integer getSalerId() {
        return salerId;
    }

    public void setSalerId(Integer salerId) {
        this.salerId = salerId;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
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

    public String getQueryKeywords() {
        return queryKeywords;
    }

    public void setQueryKeywords(String queryKeywords) {
        this.queryKeywords = queryKeywords;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }

    public Integer getCustomerChannelId() {
        return customerChannelId;
    }

    public void setCustomerChannelId(Integer customerChannelId) {
        this.customerChannelId = customerChannelId;
    }

    public String getCustomerChannelName() {
        return customerChannelName;
    }

    public void setCustomerChannelName(String customerChannelName) {
        this.customerChannelName = customerChannelName;
    }

    /**
     * Builds a new bean through its setters, copying the time range, status, customer type, level,
     * saler, area, route, keywords and paging from this one.
     */
    public VisitRecordChoiceBean copyCodeParams() {
        VisitRecordChoiceBean visitRecordChoiceBean = new VisitRecordChoiceBean();
        // Only references are copied, but String and Integer are immutable, so a later setter call
        // on either bean never changes the other.
        visitRecordChoiceBean.setVisitStartTime(visitStartTime);
        visitRecordChoiceBean.setVisitEndTime(visitEndTime);
        visitRecordChoiceBean.setVisitStatus(visitStatus);
        visitRecordChoiceBean.setCustomerType(customerType);
        visitRecordChoiceBean.setCustomerLevelId(customerLevelId);
        visitRecordChoiceBean.setSalerId(salerId);
        visitRecordChoiceBean.setAreaId(areaId);
        visitRecordChoiceBean.setRouteId(routeId);
        visitRecordChoiceBean.setQueryKeywords(queryKeywords);
        visitRecordChoiceBean.setPageNo(pageNo);
        visitRecordChoiceBean.setPageSize(pageSize);

        // Every field not set above, including all the Name fields, keeps its default null in the
        // returned bean.
        return visitRecordChoiceBean;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors; every
        // field is a string or a boxed integer.
        return 0;
    }

    /**
     * Writes all fields in a fixed order that the Parcel constructor reads back one for one. A
     * parcel carries no field names, so adding, removing or moving a write without the same change
     * in the constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.visitStartTime);
        dest.writeString(this.visitEndTime);
        dest.writeString(this.visitStatus);
        dest.writeString(this.visitStatusName);
        dest.writeString(this.customerType);
        dest.writeString(this.customerTypeName);
        // writeValue records the value's type and writes null as its own marker, so a null Integer
        // is kept; writeString likewise keeps null strings.
        dest.writeValue(this.customerLevelId);
        dest.writeString(this.customerLevelName);
        dest.writeValue(this.salerId);
        dest.writeString(this.salerName);
        dest.writeValue(this.areaId);
        dest.writeString(this.areaName);
        dest.writeValue(this.routeId);
        dest.writeString(this.routeName);
        dest.writeString(this.queryKeywords);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.pageNo);
        dest.writeString(this.visitType);
        dest.writeString(this.visitTypeName);
        dest.writeValue(this.customerChannelId);
        dest.writeString(this.customerChannelName);
    }

    /**
     * Leaves every field null; it has to be written out because declaring the Parcel constructor
     * removes the implicit no-argument one.
     */
    public VisitRecordChoiceBean() {
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel, reading in exactly the same order.
     */
    public VisitRecordChoiceBean(Parcel in) {
        this.visitStartTime = in.readString();
        this.visitEndTime = in.readString();
        this.visitStatus = in.readString();
        this.visitStatusName = in.readString();
        this.customerType = in.readString();
        this.customerTypeName = in.readString();
        // readValue returns the Integer or the null that writeValue stored, so the cast matches
        // what was written.
        this.customerLevelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerLevelName = in.readString();
        this.salerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salerName = in.readString();
        this.areaId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.routeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.routeName = in.readString();
        this.queryKeywords = in.readString();
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.visitType = in.readString();
        this.visitTypeName = in.readString();
        this.customerChannelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerChannelName = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a parcel, for
     * example from an Intent or Bundle, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<VisitRecordChoiceBean> CREATOR = new Parcelable.Creator<VisitRecordChoiceBean>() {
        @Override
        public VisitRecordChoiceBean createFromParcel(Parcel source) {
            return new VisitRecordChoiceBean(source);
        }

        @Override
        public VisitRecordChoiceBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VisitRecordChoiceBean[size];
        }
    };
}
