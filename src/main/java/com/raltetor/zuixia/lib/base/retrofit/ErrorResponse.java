/*
 * Models a server error payload as a StandResp<String> and parses one out of the failed Retrofit
 * response carried by an HttpFailureException.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

@Keep
public class ErrorResponse extends StandResp<String> {


    /**
     * Returns null for any other throwable, for a missing response or error body, and when reading
     * or parsing fails. errorBody().string() reads the body, so this works only while the error
     * body is still unread.
     */
    @Nullable
    public static ErrorResponse mapErrorRes(final Throwable throwable) {
        if (null != throwable && throwable instanceof HttpFailureException) {
            try {
                final HttpFailureException failureException = (HttpFailureException) throwable;
                if (failureException.getResponse() != null && failureException.getResponse().errorBody() != null) {
                    final String json = failureException.getResponse().errorBody().string();
                    return new Gson().fromJson(json, ErrorResponse.class);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
