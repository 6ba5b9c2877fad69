/*
 * Lazily builds and caches six Retrofit instances, each set up the same way. Each uses BASE_URL,
 * the shared OkHttpClient from SingleInstanceUtils, one shared converter factory, and the RxJava
 * call adapter factory. Each getter builds its instance on the first call, stores it in its own
 * static field, and returns that cached object on every later call. Because BASE_URL is read only
 * at build time, changing it afterwards affects only instances not yet built.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import com.google.gson.GsonBuilder;
import com.raltetor.zuixia.lib.base.retrofit.gson.NullStringToEmptyAdapterFactory;
import com.raltetor.zuixia.lib.base.retrofit.gson.StandRespGsonConverterFactory;
import com.raltetor.zuixia.lib.base.util.SingleInstanceUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 单例使用的 Retrofit，直接从这里获取 Retrofit ,获取各个 API 服务。
 */

public class ZxRetrofitFactory {

    public static final String TAG = "ZxRetrofitFactory";

    /**
     * Each field is null until its getter first runs. Setting a field back to null makes the next
     * call to that getter build a fresh instance with the current BASE_URL and client.
     */
    public static Retrofit instance;
    public static Retrofit loginInstance;
    public static Retrofit crmInstance;
    public static Retrofit orderInstance;
    public static Retrofit goodInstance;
    public static Retrofit outInstance;

    /**
     * Public and mutable, so it must be set before the first call to any getter whose instance
     * should use a different host.
     */
    public static String BASE_URL = "https://api.example";

    /**
     * This single converter factory is shared by all six instances. Its Gson registers
     * NullStringToEmptyAdapterFactory, so every service parses JSON with the same adapters.
     */
    public static final StandRespGsonConverterFactory gsonConverterFactory = StandRespGsonConverterFactory.create
            (new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create());
    public static final RxJavaCallAdapterFactory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();



    /**
     * Same construction as the other getters; only the cache field differs.
     */
    public static Retrofit getCrmInstance() {
        if (null == crmInstance) {
            crmInstance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(SingleInstanceUtils.getOkhttpClientInstance())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
        }
        return crmInstance;
    }

    public static Retrofit getGoodInstance() {
        if (null == goodInstance) {
            goodInstance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(SingleInstanceUtils.getOkhttpClientInstance())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
        }
        return goodInstance;
    }

    /**
     * The default instance. Its configuration is identical to the five named ones.
     */
    public static Retrofit getInstance() {
        if (null == instance) {
            instance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(SingleInstanceUtils.getOkhttpClientInstance())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
        }
        return instance;
    }

    public static Retrofit getLoginInstance() {
        if (null == loginInstance) {
            loginInstance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(SingleInstanceUtils.getOkhttpClientInstance())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
        }
        return loginInstance;
    }

    public static Retrofit getOrderInstance() {
        if (null == orderInstance) {
            orderInstance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(SingleInstanceUtils.getOkhttpClientInstance())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
        }
        return orderInstance;
    }

    /**
     * Like the others, it uses BASE_URL and the shared client despite its separate cache field.
     */
    public static Retrofit getOutInstance() {
        if (null == outInstance) {
            outInstance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(SingleInstanceUtils.getOkhttpClientInstance())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
        }
        return outInstance;
    }

}
