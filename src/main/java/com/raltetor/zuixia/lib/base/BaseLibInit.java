/*
 * Contract for a host-supplied debug flag and a token string.
 */
package com.raltetor.zuixia.lib.base;

/**
 * 提供BaseLib中需要使用的用户信息
 */
public interface BaseLibInit {
    boolean isDebug();

    String getToken();
}
