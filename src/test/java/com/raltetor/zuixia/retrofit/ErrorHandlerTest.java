/*
 * Tests how a Retrofit response is classified and how each kind of error is shown to the user.
 * checkResponse gives null for a good response, SERVE_ERROR with the server's message for a
 * rejected call, and NETWORK_ERROR with the HTTP status for a 404. commonError shows a toast for
 * plain server and network errors and an alert titled with the message for the company-audit code.
 * For the not-logged-in code it clears the stored login and starts LoginActivity. Real calls go
 * through the app's login API to the test server that AppTestBase points the app at.
 */
package com.raltetor.zuixia.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.LoginApi;
import com.raltetor.zuixia.common.ErrorConstant;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.StringUtils;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The envelope check every call goes through, and where each kind of error leads.
 */
public class ErrorHandlerTest extends AppTestBase {

    /**
     * Builds the error that a rejected envelope produces: kind SERVE_ERROR plus the server's own
     * code and message.
     */
    private ResponseError serverError(int code, String message) {
        return new ResponseError.Builder().setErrorCode(ResponseError.SERVE_ERROR)
                .setServeErrorCode(code).setServeErrorMsg(message).build();
    }

    @Test
    public void checkResponseTellsSuccessServerAndNetworkErrorsApart() throws Exception {
        LoginApi api = ZxRetrofitFactory.getLoginInstance().create(LoginApi.class);
        // A correct login passes the envelope check, and null means success.
        assertNull(StandCallback.checkResponse(api.login(new LoginReq(PHONE, StringUtils.md5Str(PASSWORD))).execute()));

        // The server rejects a wrong password hash inside the envelope, so the kind is SERVE_ERROR
        // and the server's message is kept.
        ResponseError wrong = StandCallback.checkResponse(api.login(new LoginReq(PHONE, "x")).execute());
        assertEquals(ResponseError.SERVE_ERROR, wrong.errorCodeStatus);
        assertEquals("密码错误", wrong.serveErrorMsg);

        // Built by hand: a 404 with an empty body has no envelope, so the HTTP status is what gets
        // reported.
        Response<StandResp<User>> notFound = Response.error(404, ResponseBody.create(MediaType.get("text/plain"), ""));
        ResponseError network = StandCallback.checkResponse(notFound);
        assertEquals(ResponseError.NETWORK_ERROR, network.errorCodeStatus);
        assertEquals(404, network.httpErrorCode);
    }

    @Test
    public void commonErrorRoutesByKind() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An ordinary server code shows only its message, as a toast.
        ErrorHandler.commonError(activity, serverError(500, "客户不存在"));
        assertEquals("客户不存在", ShadowToast.getTextOfLatestToast());

        // A network error gets a fixed toast that mentions the network instead of any server text.
        ErrorHandler.commonError(activity, ResponseError.networkError());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络"));

        // The main-company audit code shows an alert dialog titled with the server message instead
        // of a toast.
        ErrorHandler.commonError(activity, serverError(ErrorConstant.Company.WAIT_AUDIT_MAIN_COMPANY, "主公司审核中"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("主公司审核中", shadowOf(dialog).getTitle().toString());

        // Logs in first so the not-logged-in path has a stored login to clear.
        login(PHONE);
        ErrorHandler.commonError(activity, serverError(ErrorConstant.Login.NOT_LOGIN, "请先登录"));
        assertFalse(ZuiXiaAppLike.isLogin());
        // The way to the login screen is an activity started from the activity that was passed in.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
