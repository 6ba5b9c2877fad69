/*
 * Carries the filter and paging parameters of a customer list query, together with the display
 * names of the chosen filters, and moves them between Android components as a Parcelable. Callers
 * fill the public fields or the setters. copyCodeParams derives a new query under another type
 * that keeps the selected ids, keywords, location and paging but leaves the names empty.
 * writeToParcel and the Parcel constructor handle every field in one fixed sequence, and both must
 * keep that sequence. CREATOR is the hook the platform uses to rebuild an instance from a parcel.
 */
package com.raltetor.zuixia.model.crm;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerChoiceBean implements Parcelable {
    public String type;
    public String userName;
    public String tellPhone;
    /**
     * Id and flag fields are boxed, so each one can be null. They cross the parcel through
     * writeValue/readValue, which keep a null as null.
     */
    public Integer customerLevelId;
    public String customerLevelName;
    public Integer manageAreaId;
    public String manageAreaName;
    public Integer channelId;
    public String channelName;
    public Integer fundLevelId;
    public String fundLevelName;
    public Integer superId;
    public String superName;
    public Boolean teamwork;
    public String teamworkName;
    public Integer saleId;
    public String saleName;
    public Integer routeId;
    public String routeName;
    public String queryKeywords;
    /**
     * Coordinates are Double here, while CustomerDetail holds them as BigDecimal, so moving a
     * location between the two needs an explicit conversion.
     */
    public Double longitude;
    public Double latitude;
    public Integer pageNo;
    public Integer pageSize;
    /**
     * Unlike the boxed teamwork flag, nearby is a primitive: it defaults to false and can never be
     * null.
     */
    public boolean nearby;

    /**
     * Only type is set. Every other reference field stays null and nearby stays false until a
     * setter or a direct field write changes it.
     */
    public CustomerChoiceBean(String type) {
        this.type = type;
    }

    /**
     * 拷贝选中的筛选参数到指定类型的新实例（不含名称字段）
     */
    public CustomerChoiceBean copyCodeParams(String type) {
        // The copy takes the type argument, not this.type, so the same selection can be reused
        // under a different type. No name field is copied (the level, area, channel, fund level,
        // super, teamwork, sale and route names), so those stay null on the copy.
        CustomerChoiceBean copyBean = new CustomerChoiceBean(type);
        copyBean.setUserName(userName);
        copyBean.setTellPhone(tellPhone);
        copyBean.setCustomerLevelId(customerLevelId);
        copyBean.setManageAreaId(manageAreaId);
        copyBean.setChannelId(channelId);
        copyBean.setFundLevelId(fundLevelId);
        copyBean.setSuperId(superId);
        // Every copied value is a String or a boxed immutable, so sharing the references cannot
        // let a later change to one bean leak into the other.
        copyBean.setTeamwork(teamwork);
        copyBean.setQueryKeywords(queryKeywords);
        copyBean.setSaleId(saleId);
        copyBean.setLongitude(longitude);
        copyBean.setLatitude(latitude);
        copyBean.setRouteId(routeId);
        copyBean.setNearby(nearby);
        // Paging is copied as well, so the copy asks for the same page unless the caller resets
        // pageNo afterwards.
        copyBean.setPageNo(pageNo);
        copyBean.setPageSize(pageSize);
        return copyBean;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public Integer getCustomerLevelId() {
        return customerLevelId;
    }

    public String getCustomerLevelName() {
        return customerLevelName;
    }

    public Integer getFundLevelId() {
        return fundLevelId;
    }

    public String getFundLevelName() {
        return fundLevelName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getManageAreaId() {
        return manageAreaId;
    }

    public String getManageAreaName() {
        return manageAreaName;
    }

    public boolean getNearby() {
        return nearby;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getQueryKeywords() {
        return queryKeywords;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public Integer getSaleId() {
        return saleId;
    }

    public String getSaleName() {
        return saleName;
    }

    public Integer getSuperId() {
        return superId;
    }

    public String getSuperName() {
        return superName;
    }

    public Boolean getTeamwork() {
        return teamwork;
    }

    public String getTeamworkName() {
        return teamworkName;
    }

    public String getTellPhone() {
        return tellPhone;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCustomerLevelId(Integer customerLevelId) {
        this.customerLevelId = customerLevelId;
    }

    public void setCustomerLevelName(String customerLevelName) {
        this.customerLevelName = customerLevelName;
    }

    public void setFundLevelId(Integer fundLevelId) {
        this.fundLevelId = fundLevelId;
    }

    public void setFundLevelName(String fundLevelName) {
        this.fundLevelName = fundLevelName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setManageAreaId(Integer manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public void setManageAreaName(String manageAreaName) {
        this.manageAreaName = manageAreaName;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryKeywords(String queryKeywords) {
        this.queryKeywords = queryKeywords;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSaleId(Integer saleId) {
        this.saleId = saleId;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public void setSuperId(Integer superId) {
        this.superId = superId;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
    }

    public void setTeamwork(Boolean teamwork) {
        this.teamwork = teamwork;
    }

    public void setTeamworkName(String teamworkName) {
        this.teamworkName = teamworkName;
    }

    public void setTellPhone(String tellPhone) {
        this.tellPhone = tellPhone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in exactly this sequence. Adding, removing or moving
        // a line here without the same change there shifts every later read onto the wrong data.
        // queryKeywords sits after teamworkName here, not in declaration order, and the reader
        // follows that.
        dest.writeString(this.type);
        dest.writeString(this.userName);
        dest.writeString(this.tellPhone);
        // writeValue writes a type tag before the value, so a null Integer is restored as null.
        // writeString also accepts null.
        dest.writeValue(this.customerLevelId);
        dest.writeString(this.customerLevelName);
        dest.writeValue(this.manageAreaId);
        dest.writeString(this.manageAreaName);
        dest.writeValue(this.channelId);
        dest.writeString(this.channelName);
        dest.writeValue(this.fundLevelId);
        dest.writeString(this.fundLevelName);
        dest.writeValue(this.superId);
        dest.writeString(this.superName);
        dest.writeValue(this.teamwork);
        dest.writeString(this.teamworkName);
        dest.writeString(this.queryKeywords);
        dest.writeValue(this.saleId);
        dest.writeString(this.saleName);
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
        dest.writeValue(this.routeId);
        dest.writeString(this.routeName);
        // The primitive is boxed to a Boolean by writeValue, so the reader gets it back as a
        // Boolean and unboxes it.
        dest.writeValue(this.nearby);
        dest.writeValue(this.pageNo);
        dest.writeValue(this.pageSize);
    }

    /**
     * Leaves every field at its default, including a null type. Unlike the one-argument
     * constructor, nothing is assigned.
     */
    public CustomerChoiceBean() {
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel, reading the same fields in the same
     * sequence. Each readValue call gets the boxed type's class loader to resolve the tagged
     * value.
     */
    public CustomerChoiceBean(Parcel in) {
        this.type = in.readString();
        this.userName = in.readString();
        this.tellPhone = in.readString();
        this.customerLevelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerLevelName = in.readString();
        this.manageAreaId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.manageAreaName = in.readString();
        this.channelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channelName = in.readString();
        this.fundLevelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fundLevelName = in.readString();
        this.superId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.superName = in.readString();
        this.teamwork = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.teamworkName = in.readString();
        this.queryKeywords = in.readString();
        this.saleId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.saleName = in.readString();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.routeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.routeName = in.readString();
        // The cast result is auto-unboxed into the primitive. This works because writeToParcel
        // always writes nearby from a primitive, so the value read back is never null.
        this.nearby = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pageNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The platform looks up a public static final field named CREATOR to unmarshal this type, so
     * the field name and modifiers must stay as they are.
     */
    public static final Creator<CustomerChoiceBean> CREATOR = new Creator<CustomerChoiceBean>() {
        @Override
        public CustomerChoiceBean createFromParcel(Parcel source) {
            return new CustomerChoiceBean(source);
        }

        @Override
        public CustomerChoiceBean[] newArray(int size) {
            // Allocates an array whose slots are all null. The platform uses it when a typed array
            // of these beans is read from a parcel.
            return new CustomerChoiceBean[size];
        }
    };
}
