/*
 * Single shared dispatcher that forwards each Activity lifecycle and touch callback to every
 * registered ActivityLifeCycleProxy in registration order. The same INSTANCE is exposed as a proxy
 * through getProxyInstance and as a registry through getReInstance, so callers register handlers
 * through one and fire callbacks through the other. It stores only Activity proxies; fragment
 * registration is ignored here.
 */
package com.raltetor.zuixia.lib.base.lifecycle;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.ArrayList;

public class ActivityLifeIMP implements ActivityLifeCycleProxy, LifeCycleRegisterAction {

    public static final ActivityLifeIMP INSTANCE = new ActivityLifeIMP();

    /**
     * The ArrayList accepts the same proxy twice, and such a proxy then gets every callback twice;
     * unregisterProxy removes one occurrence. Registering or unregistering from inside a callback
     * makes the for-each loop throw ConcurrentModificationException.
     */
    public ArrayList<ActivityLifeCycleProxy> proxies = new ArrayList<>();

    public static ActivityLifeCycleProxy getProxyInstance() {

        return INSTANCE;
    }

    public static LifeCycleRegisterAction getReInstance() {

        return INSTANCE;
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev) {

        // 默认  返回false 安卓的 Activity 默认执行的 onTouchEvent()


        if (proxies.isEmpty()) {
            return false;
        }
        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.dispatchTouchEvent(activity, ev);
        }

        // Each proxy's return value is discarded, so the result is false even when a proxy returns
        // true.
        return false;
    }

    @Override
    public void onCreate(Activity activity) {
        if (proxies.isEmpty()) {
            return;
        }


        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.onCreate(activity);

        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (proxies.isEmpty()) {
            return;
        }


        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.onDestroy(activity);

        }
    }

    @Override
    public void onPause(Activity activity) {

        if (proxies.isEmpty()) {
            return;
        }


        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.onPause(activity);

        }
    }

    @Override
    public void onResume(Activity activity) {
        if (proxies.isEmpty()) {
            return;
        }


        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.onResume(activity);

        }
    }

    @Override
    public void onStart(Activity activity) {
        if (proxies.isEmpty()) {
            return;
        }


        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.onStart(activity);

        }
    }

    @Override
    public void onStop(Activity activity) {
        if (proxies.isEmpty()) {
            return;
        }


        for (ActivityLifeCycleProxy proxy : proxies) {

            proxy.onStop(activity);

        }
    }

    @Override
    public ActivityLifeCycleProxy registerProxy(ActivityLifeCycleProxy proxy) {
        // Appended at the end, so this proxy is called after all those registered before it.
        proxies.add(proxy);
        return proxy;
    }

    @Override
    public void unregisterProxy(ActivityLifeCycleProxy proxy) {
        proxies.remove(proxy);
    }

    @Override
    public FragmentLifeCycleProxy registerProxy(FragmentLifeCycleProxy proxy) {
        // Fragment proxies are not stored here: this returns null and keeps nothing, while
        // FragmentLifeIMP keeps them instead.
        return null;
    }

    @Override
    public void unregisterProxy(FragmentLifeCycleProxy proxy) {

    }
}
