/*
 * Plain holder for the values that describe a new visit record: area, customer, saler and visit
 * plan ids plus a visit type string. Every field is a public nullable object with a matching
 * getter and setter. Nothing validates or defaults them, so unset ids stay null.
 */
package com.raltetor.zuixia.model.outworker;

public class VisitRecordCreate {
    public Integer areaId;
    public Integer customerId;
    public Integer salerId;
    public Integer visitPlanId;
    public String visitType;

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Integer getSalerId() {
        return salerId;
    }

    public Integer getVisitPlanId() {
        return visitPlanId;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setSalerId(Integer salerId) {
        this.salerId = salerId;
    }

    public void setVisitPlanId(Integer visitPlanId) {
        this.visitPlanId = visitPlanId;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }
}
