package com.raltetor.zuixia.model.login;

/**
 * Body of LoginApi's userRegister call, which no screen makes yet.
 */
public class RegisterReq {
}
