/*
 * Empty Retrofit interface: it declares no endpoints and so offers no calls.
 */
package com.raltetor.zuixia.api.account;

public interface AccountApi {
}
