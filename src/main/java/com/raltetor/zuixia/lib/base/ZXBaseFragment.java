/*
 * Base fragment that forwards its lifecycle callbacks to the shared FragmentLifeIMP proxy and
 * serves dictionary lookups through the FCViewDataActionIMP instance. Most steps call the
 * superclass first and then the proxy. onCreateView is the exception: the proxy is told before the
 * superclass builds the view. Unlike ZXBaseActivity, it releases its data action in onStop, not in
 * onDestroy.
 */
package com.raltetor.zuixia.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.zuixia.lib.base.dataaction.FCViewDataActionIMP;
import com.raltetor.zuixia.lib.base.dataaction.IViewDictAction;
import com.raltetor.zuixia.lib.base.lifecycle.FragmentLifeIMP;
import com.raltetor.zuixia.lib.baseview.FCBaseViewFragment;
import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import java.util.List;

public class ZXBaseFragment extends FCBaseViewFragment implements IViewDictAction{



    /**
     * Set in onAttach from getActivity, so it is only filled once the fragment has been attached.
     */
    public Activity mActivity;

    public FCViewDataActionIMP dataAction = FCViewDataActionIMP.getINSTANCE();

    @Override
    public List<DictModel> getDict(DictType dictType) {
        return dataAction.getDictDataByType(dictType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach so the host activity is already linked.
        mActivity = getActivity();
        FragmentLifeIMP.getProxyInstance().onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The proxy is told before the superclass inflates anything, and the returned view comes
        // from the superclass alone.
        FragmentLifeIMP.getProxyInstance().onCreateView(inflater, container, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentLifeIMP.getProxyInstance().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentLifeIMP.getProxyInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentLifeIMP.getProxyInstance().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentLifeIMP.getProxyInstance().onStop();
        // Runs on every stop, after the proxy's onStop, so the data action is released each time
        // the fragment leaves the screen, not only when it is destroyed.
        dataAction.dataInstanceDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentLifeIMP.getProxyInstance().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentLifeIMP.getProxyInstance().onDestroy();
    }
}
