/*
 * A Retrofit callback that reduces each StandResp<T> call to either onSuccess(data) or
 * onFailed(ResponseError). Transport failures go through ResponseError.error. Delivered responses
 * go through checkResponse, which StandResp.parseResponse also reuses.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标记回调类分为成功回调和失败回调，分别带有特定的参数。
 */
public abstract class StandCallback<T> implements Callback<StandResp<T>> {

    /**
     * 通用回调：成功回调。
     * @param data 数据对象。
     */
    public abstract void onSuccess(final T data);

    /**
     * 通用回调：失败回调。
     * @param error 失败错误信息。
     */
    public abstract void onFailed(final ResponseError error);

    public void callOnSuccess(final T data) {
        onSuccess(data);
    }

    public void callOnFailed(final ResponseError error) {
        onFailed(error);
    }


    @Override
    public void onFailure(Call<StandResp<T>> call, Throwable t) {
        ResponseError responseError = ResponseError.error(t);
        onFailed(responseError);
    }

    @Override
    public void onResponse(Call<StandResp<T>> call, Response<StandResp<T>> response) {
        ResponseError responseError = checkResponse(response);
        if( responseError==null ) {
            // checkResponse returns null only when the body is non-null and reports success, so
            // body() cannot be null here.
            onSuccess(response.body().getData());
        } else {
            onFailed(responseError);
        }
    }

    /**
     * There are three outcomes. A successful HTTP response whose body reports success returns
     * null. A successful HTTP response with a body reporting failure returns SERVE_ERROR with the
     * parsed code; for example, "1001" gives 1001 and "abc" gives -3. An HTTP error, or a
     * successful response with a null body, returns NETWORK_ERROR with the HTTP code and message.
     */
    public static <T> ResponseError checkResponse(Response<StandResp<T>> response ) {
        if( response.isSuccessful() ) {
            StandResp<T> body = response.body();
            if( body!=null ) {
                if( body.isSuccess()) {
                    return null;
                } else {
                    int code=-3;
                    try {
                        code = Integer.parseInt(body.getCode());
                    } catch (Exception e) {
                        // ignore
                    }
                    // An empty or null server message is replaced by a fixed fallback text, so
                    // serveErrorMsg is never empty here.
                    String desc = TextUtils.isEmpty(body.getMessage())?"服务器开小差了...":body.getMessage();
                    ResponseError responseError = new ResponseError.Builder().setErrorCode(ResponseError.SERVE_ERROR).setServeErrorCode
                            (code).setServeErrorMsg(desc).build();
                    return responseError;
                }
            }
        }

        ResponseError error = new ResponseError.Builder().setErrorCode(ResponseError.NETWORK_ERROR).setHttpErrorCode
                (response.code()).setHttpErrorMsg(response.message()).build();
        return error;
    }

}
