/*
 * Declares one callback per fragment lifecycle step, from attach through view creation, start,
 * resume, pause, stop and view teardown to destroy.
 */
package com.raltetor.zuixia.lib.base.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Fragment callbacks that are forwarded to registered listeners.
 */
public interface FragmentLifeCycleProxy {

    void onAttach(Context context);

    /**
     * It returns nothing, so a listener can observe view creation but cannot supply the view.
     */
    void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
