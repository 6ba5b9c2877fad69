/*
 * Fixes StandResponse's first type argument to String; parseResponse returns null on success and
 * otherwise the ResponseError from StandCallback's checks.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import retrofit2.Response;

/**
 * 用于直接继承，表明我的接口回调是StandCallback
 */
public class StandResp<T> extends StandResponse<String,T> {

    public static <T>  ResponseError parseResponse(Response<StandResp<T>> response ) {
        return StandCallback.checkResponse( response );
    }
}
