package com.raltetor.zuixia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltetor.zuixia.adapter.widget.ChooseSalerAdapter;
import com.raltetor.zuixia.api.LoginApi;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.base.util.StringUtils;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.stubserver.StubServer;
import com.raltetor.zuixia.ui.activity.common.ChooseSalerActivity;
import com.raltetor.zuixia.widget.form.Form;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app in its host against the stand-in server: each test starts from the seed data, with
 * the app pointed at the server and nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000001";
    public static final String PHONE_NO_COMPANY = "13800000002";
    public static final String PASSWORD = "123456";

    protected static StubServer server;

    @Before
    public void pointAppAtServer() {
        // One server lasts the whole run. reset brings back the seed data before every test.
        if (server == null) {
            server = StubServer.start();
        }
        server.reset();
        // The shared location helper outlives a test; a request left waiting would block the next.
        LocationHelper.instance = null;
        StartApp.pointAppAt(server.baseUrl());
    }

    /** Logs in through the app's own API and stores the user, as the login screen does. */
    protected User login(String phone) throws Exception {
        // The password goes as StringUtils.md5Str of it, never as plain text.
        User user = ZxRetrofitFactory.getLoginInstance().create(LoginApi.class)
                .login(new LoginReq(phone, StringUtils.md5Str(PASSWORD))).execute().body().getData();
        ZuiXiaAppLike.setLoginInfo(user);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume. idle then runs what it posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The next activity the app started, built and shown as the system would. */
    protected static Activity startNext(Activity from) throws Exception {
        // A start made from the application context is recorded on the application, not the
        // activity, so both are checked.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("no activity was started", next != null);
        // The intent is passed on, so the screen gets its extras as the system would hand them
        // over.
        return start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    protected static void idle() {
        // Runs only work already due. Delayed work waits for idle(ms).
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moved on by ms: posted and delayed work, a frame. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds: the server's answers
     * arrive on other threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 10 seconds of wall time. Each round moves the looper clock 10 ms and sleeps
        // 10 ms, so the network threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The list holds n rows and has laid them out: a layout pass waits for the next frame. */
    protected static boolean shown(RecyclerView list, int n) {
        idle(20);
        // The child count shows the rows were laid out, not just counted by the adapter.
        return list.getAdapter().getItemCount() == n && list.getChildCount() > 0;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }

    /** Hands the result the started screen set back to the screen that asked for it. */
    protected static void returnTo(Activity host, Activity from) {
        // Taking the request off the queue pairs each returnTo with one startActivityForResult.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** Picks the saler of that nickname on the saler screen that the form's item opens. */
    protected static void pickSaler(Activity host, Form form, String key, String nickName) throws Exception {
        ((View) form.getView(key).getView()).performClick();
        idle();
        // peek leaves the request queued, so returnTo can take it afterwards.
        ChooseSalerActivity salers = start(ChooseSalerActivity.class, shadowOf(host).peekNextStartedActivityForResult().intent);
        RecyclerView list = salers.findViewById(R.id.choose_saler_rv);
        // Waits for the five salers of the seed data to load from the server.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        int i = 0;
        while (!((ChooseSalerAdapter) list.getAdapter()).salers.get(i).getNickName().equals(nickName)) i++;
        // Lays the list out at 480x1600 by hand, so the row's view holder exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        returnTo(host, salers);
    }

    /** Places the device at a GPS fix, location permission granted. */
    protected static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the fix is set, as the location helper runs with it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // Searches from the decor view, so views outside the content view are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
