/*
 * Numeric error codes grouped by area in nested classes. Login codes start with 1002 or 1003, and
 * company codes start with 1007.
 */
package com.raltetor.zuixia.common;

public class ErrorConstant {

    public static class Login {
        public static final int USER_ALREADY_EXIST = 10020001;//账号已注册
        public static final int NOT_LOGIN = 10030002;
        public static final int ALREADY_LOGIN = 10030003;//账号已登录
        /**
         * TIME_OUT is -1, the same number as Constant.EXCEPTION_INT, so the code value alone
         * cannot separate the two.
         */
        public static final int TIME_OUT = -1;


    }

    public static class Company {
        public static final int INVALID_MAIN_COMPANY = 10070001;
        public static final int NOT_JOIN_OR_CREATE_COMPANY = 10070002;
        public static final int NOT_SET_MAIN_COMPANY = 10070003;
        public static final int WAIT_AUDIT_MAIN_COMPANY = 10070004;

    }
}
