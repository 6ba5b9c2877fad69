/*
 * Holds the settings for a visit step: a customer type, a step name, how many photos to take, and
 * flags for photo, arrival and leave check-in, order entry and visit remark. The check-in flags
 * start true and the others start false. Getters drop the "is" prefix, and only getPhotoNumber
 * changes what it returns.
 */
package com.raltetor.zuixia.model.outworker;

/**
 * 外出员工执行的步骤
 */

public class VisitStepBean {
    public String customerType;
    public String stepName;
    public Integer photoNumber;
    /**
     * These defaults hold only until a setter runs; passing null to a setter replaces the default
     * with null.
     */
    public Boolean isPhoto = false;//拍照
    public Boolean isArriveClockIn=true;//到店打卡
    public Boolean isLeaveClockIn=true;//离店打卡
    public Boolean isOrders=false;//订单录入
    public Boolean isVisitRemark = false;//拜访备注

    public Boolean getArriveClockIn() {
        return isArriveClockIn;
    }

    public String getCustomerType() {
        return customerType;
    }

    public Boolean getLeaveClockIn() {
        return isLeaveClockIn;
    }

    public Boolean getOrders() {
        return isOrders;
    }

    public Boolean getPhoto() {
        return isPhoto;
    }

    public Integer getPhotoNumber() {
        // An unset or zero count falls back to 3: null gives 3, 0 gives 3, 5 gives 5; a negative
        // value is returned unchanged.
        return photoNumber == null || photoNumber == 0 ? 3 : photoNumber;
    }

    public String getStepName() {
        return stepName;
    }

    public Boolean getVisitRemark() {
        return isVisitRemark;
    }

    public void setArriveClockIn(Boolean arriveClockIn) {
        isArriveClockIn = arriveClockIn;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setLeaveClockIn(Boolean leaveClockIn) {
        isLeaveClockIn = leaveClockIn;
    }

    public void setOrders(Boolean orders) {
        isOrders = orders;
    }

    public void setPhoto(Boolean photo) {
        isPhoto = photo;
    }

    public void setPhotoNumber(Integer photoNumber) {
        this.photoNumber = photoNumber;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public void setVisitRemark(Boolean visitRemark) {
        isVisitRemark = visitRemark;
    }
}
