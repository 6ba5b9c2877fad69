package com.raltetor.zuixia.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.common.ErrorConstant;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.util.ZxGlobalUtils;

/**
 * Shows what went wrong with a request, a location fix or a reverse geocode. A lost login goes
 * back to the login screen; a company in the wrong state brings up the set-company dialog.
 */
public class ErrorHandler {

    public static void commonError(Context context, ResponseError error) {
        // A null error shows nothing.
        if (error == null) {
            return;
        }
        // Network failures are checked first, so their server code is never looked at.
        if (error.errorCodeStatus == ResponseError.NETWORK_ERROR) {
            ZxGlobalUtils.toast(context, "网络连接失败，请检查网络后重试");
            return;
        }
        switch (error.serveErrorCode) {
            case ErrorConstant.Login.NOT_LOGIN:
                // The server's message is shown as is, even when empty. Only the default case
                // falls back to a fixed text.
                ZxGlobalUtils.toast(context, error.serveErrorMsg);
                ZuiXiaAppLike.exitAccount(context);
                break;
            case ErrorConstant.Company.INVALID_MAIN_COMPANY:
            case ErrorConstant.Company.NOT_JOIN_OR_CREATE_COMPANY:
            case ErrorConstant.Company.NOT_SET_MAIN_COMPANY:
            case ErrorConstant.Company.WAIT_AUDIT_MAIN_COMPANY:
                // All four company states share one dialog, with the server's text.
                ZxGlobalUtils.showSetCompanyDialog(context, error.serveErrorMsg);
                break;
            default:
                ZxGlobalUtils.toast(context, TextUtils.isEmpty(error.serveErrorMsg) ? "服务器开小差了..." : error.serveErrorMsg);
        }
    }

    public static void locationExceptError(Context context, int code) {
        // The code goes into the text unchanged: 12 gives "定位失败(12)，…".
        ZxGlobalUtils.toast(context, "定位失败(" + code + ")，请检查定位权限和定位服务是否开启");
    }

    public static void mapExceptError(Context context, int code) {
        ZxGlobalUtils.toast(context, "获取地址失败(" + code + ")，请稍后重试");
    }
}
