/*
 * An IOException carrying the Retrofit Response it reports, so ErrorResponse can later read its
 * error body.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import java.io.IOException;

import retrofit2.Response;

public final class HttpFailureException extends IOException {

    public final Response<?> response;

    public HttpFailureException(final Response<?> response) {
        this.response = response;
    }

    public Response<?> getResponse() {
        return response;
    }
}
