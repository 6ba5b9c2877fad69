/*
 * Supplies a user token and a host; PhoenixOption copies it into each following option.
 */
package com.raltetor.zuixia.lib.medialib.base.listener;

public interface AudioTransformer {
    String getUserToken();

    String getHost();
}
