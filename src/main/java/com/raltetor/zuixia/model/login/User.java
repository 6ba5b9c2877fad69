/*
 * Holds the logged-in user's identity, session token, company, role and managed area as read from
 * the server, with getters only. isAdminFoundRoleCode compares roleCode against the names of enum
 * constants.
 */
package com.raltetor.zuixia.model.login;

import com.raltetor.zuixia.common.enums.RoleTypeEnum;

/**
 * The logged-in user as /account/login and /account/checkLogin return it; stored as JSON under the
 * "loginInfo" preference.
 */
public class User {
    public Integer id;
    public String token;
    public String loginName;
    public String userName;
    public Integer companyId;
    public String companyName;
    public String roleCode;
    public Integer manageAreaId;
    public String manageAreaName;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public Integer getManageAreaId() {
        return manageAreaId;
    }

    public String getManageAreaName() {
        return manageAreaName;
    }

    /**
     * True for an administrator or the company's founder.
     */
    public boolean isAdminFoundRoleCode() {
        // Calls equals on the enum name rather than on roleCode, so a null roleCode gives false
        // instead of throwing. The match is exact and case-sensitive, so a role code in lower case
        // would not match.
        return RoleTypeEnum.ADMIN.name().equals(roleCode) || RoleTypeEnum.FOUNDER.name().equals(roleCode);
    }
}
