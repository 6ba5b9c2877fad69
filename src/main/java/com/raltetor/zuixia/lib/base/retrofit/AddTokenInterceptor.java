/*
 * Rewrites each outgoing OkHttp request with a fixed set of client headers. When the shared init
 * proxy returns a non-empty token, it also attaches that token under two header names, then passes
 * the rebuilt request down the chain. It uses header() rather than addHeader(), so a value already
 * on the request under the same name is replaced, not duplicated.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import android.text.TextUtils;

import com.raltetor.zuixia.lib.base.BaseLibInitProxy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common client headers and, when available, the login token.
 */

public class AddTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("version", "1.0");
        builder.header("Zuixia-Std-Response", "1");
        builder.header("User-Agent", "Android");
        builder.header("os", "android");
        builder.header("appname", "zuixia");
        builder.header("Content-Type", "application/json");
        String token = BaseLibInitProxy.sBaseLibInit.getToken();
        // A null or empty token skips both token headers, and the request goes out with only the
        // fixed client headers.
        if (!TextUtils.isEmpty(token) ) {
            builder.header("TT",token);
            builder.header("_security_token",token);
        }

        return chain.proceed(builder.build());
    }
}
