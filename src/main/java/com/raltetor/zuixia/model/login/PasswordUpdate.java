package com.raltetor.zuixia.model.login;

/**
 * Body of LoginApi's updatePassword call, which no screen makes yet.
 */
public class PasswordUpdate {
}
