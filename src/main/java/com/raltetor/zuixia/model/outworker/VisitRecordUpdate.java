/*
 * Carries the values sent when an outside visit's check-in record is updated: arrival and leave
 * times and locations, each place's deviation from the set location, visit length, status, date,
 * remark, the plan id and photos. Every value except the plan id and the photo list is a String,
 * so nothing here parses or checks times, distances or status values. Fields are public and also
 * exposed through getters and setters that only read or assign them. The object is the argument to
 * updateVisitRecord on both the presenter and the repo in VisitTaskContract.
 */
package com.raltetor.zuixia.model.outworker;

import com.raltetor.zuixia.model.PictureBean;

import java.util.List;

/**
 * 外出打卡，修改的参数
 */

public class VisitRecordUpdate {

    public String leaveTime; //离店时间
    public String arrivalTime; //到店时间
    public String arrivalLocation; //到店地点
    /**
     * Both deviations are kept as text, so any unit or number format is whatever the caller puts
     * in.
     */
    public String arrivalDeviation; //与规定地点误差距离
    public String leaveLocation; //离店地点
    public String leaveDeviation; //与规定地点误差距离
    public String lengthOfTime; //拜访时长
    public String visitStatus; //拜访状态
    public String visitDate; //拜访时间
    public String message; //拜访备注
    /**
     * Boxed Integer, so it stays null until a value is set.
     */
    public Integer visitPlanId; //计划id
    public List<PictureBean> pictures; //照片


    public String getArrivalDeviation() {
        return arrivalDeviation;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getLeaveDeviation() {
        return leaveDeviation;
    }

    public String getLeaveLocation() {
        return leaveLocation;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getLengthOfTime() {
        return lengthOfTime;
    }

    public String getMessage() {
        return message;
    }

    public List<PictureBean> getPictures() {
        return pictures;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public Integer getVisitPlanId() {
        return visitPlanId;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setArrivalDeviation(String arrivalDeviation) {
        this.arrivalDeviation = arrivalDeviation;
    }

    public void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setLeaveDeviation(String leaveDeviation) {
        this.leaveDeviation = leaveDeviation;
    }

    public void setLeaveLocation(String leaveLocation) {
        this.leaveLocation = leaveLocation;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setLengthOfTime(String lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The given list itself is stored, so later changes the caller makes to it show up here; null
     * is accepted.
     */
    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitPlanId(Integer visitPlanId) {
        this.visitPlanId = visitPlanId;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }
}
