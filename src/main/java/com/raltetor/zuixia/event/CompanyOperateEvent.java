/*
 * Event that names a company operation by one of three type strings and can carry a company id.
 */
package com.raltetor.zuixia.event;

public class CompanyOperateEvent {
    public static final String OPERATE_EXIT_COMPANY = "exitCompany";//退出公司
    /**
     * The constant is named CHANGE, but handlers that compare against the value see "joinCompany".
     */
    public static final String OPERATE_CHANGE_COMPANY = "joinCompany";//加入其他公司
    public static final String OPERATE_INVITE_STAFF = "inViteStaff";//邀请员工

    /**
     * Stays null unless setCompanyId is called, because the constructor sets only type.
     */
    public Integer companyId;

    public String type;

    public CompanyOperateEvent(String type) {
        this.type = type;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getType() {
        return type;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
