/*
 * Holds filter and paging criteria for a user lookup: three optional Integer filters, one text
 * field matched against a user name or cell, and a page position. Every field is a boxed type or a
 * String, so a filter the caller never sets stays null.
 */
package com.raltetor.zuixia.model.login;

public class UserInfoQuery {
    public Integer manageAreaId;

    public Integer departmentId;

    public Integer isSaler;

    public String userNameOrCell;

    /**
     * Paging starts at page 1 with 10 rows per page unless the caller changes it. These defaults
     * apply only to new instances, and the setters accept null.
     */
    public Integer pageNo = 1;

    public Integer pageSize = 10;

    public Integer getDepartmentId() {
        return departmentId;
    }

    public Integer getIsSaler() {
        return isSaler;
    }

    public Integer getManageAreaId() {
        return manageAreaId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getUserNameOrCell() {
        return userNameOrCell;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public void setIsSaler(Integer isSaler) {
        this.isSaler = isSaler;
    }

    public void setManageAreaId(Integer manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserNameOrCell(String userNameOrCell) {
        this.userNameOrCell = userNameOrCell;
    }
}
