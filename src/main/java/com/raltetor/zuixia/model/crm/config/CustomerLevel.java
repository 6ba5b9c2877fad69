/*
 * Holds one customer level setting as public fields with matching getters and setters and no
 * logic. id is a nullable Integer, while the point, discount and remark values are Strings, so any
 * numeric use needs parsing by whoever reads them.
 */
package com.raltetor.zuixia.model.crm.config;

public class CustomerLevel {
    public Integer id;
    public String customerLevelName;
    public String customerType;
    public String fullPoint;
    /**
     * The discount is free text with no format or range enforced, and it stays null until set.
     */
    public String gradeDiscount;
    public String levelRemarks;

    public String getCustomerLevelName() {
        return customerLevelName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getFullPoint() {
        return fullPoint;
    }

    public String getGradeDiscount() {
        return gradeDiscount;
    }

    public Integer getId() {
        return id;
    }

    public String getLevelRemarks() {
        return levelRemarks;
    }

    /**
     * Setters store the value as given, null included, without trimming or validation.
     */
    public void setCustomerLevelName(String customerLevelName) {
        this.customerLevelName = customerLevelName;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setFullPoint(String fullPoint) {
        this.fullPoint = fullPoint;
    }

    public void setGradeDiscount(String gradeDiscount) {
        this.gradeDiscount = gradeDiscount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLevelRemarks(String levelRemarks) {
        this.levelRemarks = levelRemarks;
    }
}
