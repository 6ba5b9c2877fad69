/*
 * Single shared dispatcher that forwards Fragment lifecycle callbacks to every registered
 * FragmentLifeCycleProxy in registration order. INSTANCE serves as the proxy through
 * getProxyInstance and as the registry through getReInstance. Unlike the Activity dispatcher,
 * these callbacks carry no Fragment reference, so proxies cannot tell which fragment fired them.
 * Activity registration is ignored here.
 */
package com.raltetor.zuixia.lib.base.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentLifeIMP implements LifeCycleRegisterAction, FragmentLifeCycleProxy {

    public static final FragmentLifeIMP INSTANCE = new FragmentLifeIMP();

    /**
     * Duplicates are kept and called once per entry, and unregisterProxy removes one occurrence.
     * The list must not change during a dispatch, because the for-each loop would then throw
     * ConcurrentModificationException.
     */
    public ArrayList<FragmentLifeCycleProxy> proxies = new ArrayList<>();

    public static FragmentLifeCycleProxy getProxyInstance() {
        return INSTANCE;
    }

    public static LifeCycleRegisterAction getReInstance() {
        return INSTANCE;
    }

    @Override
    public FragmentLifeCycleProxy registerProxy(FragmentLifeCycleProxy proxy) {
        proxies.add(proxy);
        return proxy;
    }

    @Override
    public void unregisterProxy(FragmentLifeCycleProxy proxy) {
        proxies.remove(proxy);
    }

    @Override
    public ActivityLifeCycleProxy registerProxy(ActivityLifeCycleProxy proxy) {
        // Activity proxies are not stored here; this returns null and keeps nothing.
        return null;
    }

    @Override
    public void unregisterProxy(ActivityLifeCycleProxy proxy) {

    }

    @Override
    public void onAttach(Context context) {
        // An empty list simply skips the loop, so no early return is needed.
        for (FragmentLifeCycleProxy proxy : proxies) {

            proxy.onAttach(context);
        }
    }

    @Override
    public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passes only the inflation arguments on; no View is built or returned.
        for (FragmentLifeCycleProxy proxy : proxies) {

            proxy.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        for (FragmentLifeCycleProxy proxy : proxies) {

            proxy.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        for (FragmentLifeCycleProxy proxy : proxies) {

            proxy.onDestroyView();
        }
    }

    @Override
    public void onPause() {
        for (FragmentLifeCycleProxy proxy : proxies) {

            proxy.onPause();
        }
    }

    @Override
    public void onResume() {
        for (FragmentLifeCycleProxy proxy : proxies) {

            proxy.onResume();
        }
    }

    @Override
    public void onStart() {
        for (FragmentLifeCycleProxy proxy : proxies) {
            proxy.onStart();
        }
    }

    @Override
    public void onStop() {
        for (FragmentLifeCycleProxy proxy : proxies) {
            proxy.onStop();
        }
    }
}
