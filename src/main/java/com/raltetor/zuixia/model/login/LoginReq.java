/*
 * Holds the login name and password for the login request and carries them through a Parcel,
 * together with the user name once it is set. The constructor takes only the two credentials.
 */
package com.raltetor.zuixia.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of /account/login; also handed between the login and company screens as "loginReqBean".
 */
public class LoginReq implements Parcelable {
    public String loginName;
    public String password;
    /**
     * Not taken by the constructor; it stays null until setUserName is called.
     */
    public String userName;

    public LoginReq(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    /**
     * Reads the three strings in writeToParcel's order. userName comes back null if it was never
     * set.
     */
    protected LoginReq(Parcel in) {
        loginName = in.readString();
        password = in.readString();
        userName = in.readString();
    }

    public static final Creator<LoginReq> CREATOR = new Creator<LoginReq>() {
        @Override
        public LoginReq createFromParcel(Parcel in) {
            return new LoginReq(in);
        }

        @Override
        public LoginReq[] newArray(int size) {
            return new LoginReq[size];
        }
    };

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginName);
        dest.writeString(password);
        dest.writeString(userName);
    }
}
