/*
 * Lazily builds one Gson and one OkHttpClient on the first request and hands back the same objects
 * afterwards; both getters synchronize on the class, so concurrent first calls cannot build two.
 */
package com.raltetor.zuixia.lib.base.util;

import com.google.gson.Gson;
import com.raltetor.zuixia.lib.base.retrofit.AddTokenInterceptor;
import com.raltetor.zuixia.lib.base.retrofit.ConnectStateInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The process-wide Gson and OkHttpClient.
 */
public class SingleInstanceUtils {

    private static Gson gson;
    private static OkHttpClient okHttpClient;

    public static synchronized Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * The one client every Retrofit instance shares: it adds the token headers and logs each call.
     */
    public static synchronized OkHttpClient getOkhttpClientInstance() {
        if (okHttpClient == null) {
            // Waits up to 15 s to connect and 30 s for reads; the interceptors run in the order
            // added, the token one before the connect-state one.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new AddTokenInterceptor())
                    .addInterceptor(new ConnectStateInterceptor())
                    .build();
        }
        return okHttpClient;
    }
}
