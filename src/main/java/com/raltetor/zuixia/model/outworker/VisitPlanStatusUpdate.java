/*
 * Plain holder pairing a visit plan id with a status string. It has no parcel support and no
 * checks, so both fields stay null until set.
 */
package com.raltetor.zuixia.model.outworker;

public class VisitPlanStatusUpdate {
    public Integer visitPlanId;
    public String visitStatus;

    public Integer getVisitPlanId() {
        return visitPlanId;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitPlanId(Integer visitPlanId) {
        this.visitPlanId = visitPlanId;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }
}
