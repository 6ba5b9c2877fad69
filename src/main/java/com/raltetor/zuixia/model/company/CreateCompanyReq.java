package com.raltetor.zuixia.model.company;

/**
 * Body of /account/createCompany: the creator's login name, the company name and its scale code.
 */
public class CreateCompanyReq {
    /**
     * Only setters: the fields are filled here and read from the public fields when the body is
     * sent.
     */
    public String loginName;
    public String name;
    /**
     * Holds the scale's code, not its display name.
     */
    public String scale;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
