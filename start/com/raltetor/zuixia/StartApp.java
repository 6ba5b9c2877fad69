package com.raltetor.zuixia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: brings up the stand-in server, points the app at it, lets the host create the
 * Application from the manifest, launches the launcher screen and prints what it shows.
 * Run by the README's start command (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static {
        // The host is Android: Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The setting that points the app at a server; it is read when the first API is created. */
    public static void pointAppAt(String baseUrl) {
        // Set the URL first. Every cached instance is then dropped so the next one built reads it;
        // a kept instance would still use the old address.
        ZxRetrofitFactory.BASE_URL = baseUrl;
        ZxRetrofitFactory.instance = null;
        ZxRetrofitFactory.loginInstance = null;
        ZxRetrofitFactory.crmInstance = null;
        ZxRetrofitFactory.orderInstance = null;
        ZxRetrofitFactory.goodInstance = null;
        ZxRetrofitFactory.outInstance = null;
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        pointAppAt(server.baseUrl());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Runs the work posted to the main thread, including Retrofit callbacks, so the screen has
        // loaded before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        // Stops the server only after the screen has been printed.
        server.stop();
    }

    /**
     * Depth-first. A view that isn't VISIBLE is skipped along with everything under it. Non-empty
     * text prints as is, an empty EditText prints its hint in brackets, and other empty TextViews
     * print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
