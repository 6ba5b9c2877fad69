/*
 * Exercises the screen that the package's launch intent opens. Each test starts it, fills the
 * phone and password fields and taps the login button. It then checks three results: which screen
 * was started next, the app-wide login state in ZuiXiaAppLike, and the phone list kept in the
 * "loginList" preference. submit waits for the loading dialog to close before returning, so every
 * assertion sees the state after the server's reply has been handled. The accounts, password and
 * request counter come from AppTestBase.
 */
package com.raltetor.zuixia.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.company.JoinOrCreateCompanyActivity;
import com.raltetor.zuixia.util.CacheDataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /**
     * Fails here if the manifest's launcher activity stops being LoginActivity, before any field
     * is typed into. It then starts the activity with that same launch intent.
     */
    private LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return start(LoginActivity.class, launcher);
    }

    /**
     * Returns the intent of the screen the login went on to, or null if the activity started
     * nothing. Waiting until the loading dialog is no longer showing is what lets the returned
     * value reflect the handled reply and not the moment of the tap.
     */
    private Intent submit(LoginActivity activity, String phone, String password) throws Exception {
        type(activity, R.id.login_phone_et, phone);
        type(activity, R.id.login_password_et, password);
        click(activity, R.id.login_btn);
        waitFor(() -> !activity.loadingDialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginWithSeedAccountOpensMainScreenAndKeepsThePhone() throws Exception {
        LoginActivity activity = launch();
        Intent next = submit(activity, PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ZuiXiaAppLike.isLogin());
        assertEquals(PHONE, ZuiXiaAppLike.loginUser.getLoginName());
        assertTrue(activity.isFinishing());
        // The preference is checked by containment, so the phone only has to be somewhere in the
        // stored string.
        assertTrue(CacheDataUtil.getPrefData("loginList", "").contains(PHONE));
        // The kept phone survives the next logout and fills the field in.
        ZuiXiaAppLike.clearAccountExceptPhones();
        assertEquals(PHONE, text(launch(), R.id.login_phone_et));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = launch();
        // A null next intent means the wrong password left the user on this screen.
        assertNull(submit(activity, PHONE, "wrong"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!ZuiXiaAppLike.isLogin() && !activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreReportedWithoutACall() throws Exception {
        LoginActivity activity = launch();
        // Only the password is typed, so the phone field is empty and the first tap must be
        // refused. Then the phone is filled and the password cleared for the second refusal. The
        // zero count on the login path shows that both checks happen before any request is sent.
        type(activity, R.id.login_password_et, PASSWORD);
        click(activity, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_phone_et, PHONE);
        type(activity, R.id.login_password_et, "");
        click(activity, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.callCount("/account/login"));
    }

    @Test
    public void accountWithoutCompanyGoesToJoinOrCreateUnstoredAndKeepsThePhone() throws Exception {
        Intent next = submit(launch(), PHONE_NO_COMPANY, PASSWORD);
        assertEquals(JoinOrCreateCompanyActivity.class.getName(), next.getComponent().getClassName());
        // The login request travels to the next screen as a parcelable extra. Joining the three
        // fields checks name, password and user name in one assertion.
        LoginReq handed = next.getParcelableExtra("loginReqBean");
        assertEquals(PHONE_NO_COMPANY + PASSWORD + "李四", handed.getLoginName() + handed.getPassword() + handed.getUserName());
        // The account is not stored as logged in, yet its phone is already kept for the next
        // launch.
        assertFalse(ZuiXiaAppLike.isLogin());
        assertTrue(CacheDataUtil.getPrefData("loginList", "").contains(PHONE_NO_COMPANY));
    }

    @Test
    public void storedLoginOpensMainScreenAtOnce() throws Exception {
        // A login stored before launch makes the screen forward to the main screen and finish
        // without any typing.
        login(PHONE);
        LoginActivity activity = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
