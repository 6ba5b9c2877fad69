package com.raltetor.zuixia.model.company;

/**
 * One company of the user in the company list: the user's role there, whether it is the main
 * company, whether it is still valid and the membership status ("WAIT_AUDIT" while pending).
 */
public class CompanyItemBean {
    public Integer companyId;
    public String companyName;
    public String roleCode;
    /**
     * Primitive flags: when the response omits one, it reads as false, so the company counts as
     * not main or not valid.
     */
    public boolean primary;
    public boolean valid;
    public String status;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public boolean getPrimary() {
        return primary;
    }

    public boolean getValid() {
        return valid;
    }

    public String getStatus() {
        return status;
    }
}
