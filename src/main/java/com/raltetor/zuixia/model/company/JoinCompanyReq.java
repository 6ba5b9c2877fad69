/*
 * Request body for joining a company by invite code, holding login name, a salesperson flag and a
 * contact phone number in userName.
 */
package com.raltetor.zuixia.model.company;

import android.support.annotation.NonNull;

public class JoinCompanyReq {
    public String inviteCode;//邀请码
    public String loginName;//昵称
    public Boolean isSaler;//业务员
    public String userName;//联系电话

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * The Boolean may be null when the flag was never set.
     */
    public Boolean getSaler() {
        return isSaler;
    }

    public String getUserName() {
        return userName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLoginName(@NonNull String loginName) {
        this.loginName = loginName;
    }

    public void setSaler(Boolean saler) {
        isSaler = saler;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
