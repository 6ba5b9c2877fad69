/*
 * Base activity that sends every touch event and each lifecycle callback to the shared
 * ActivityLifeIMP proxy, and answers dictionary lookups through the FCViewDataActionIMP instance.
 * For lifecycle steps the superclass runs first and then the proxy. For touches the proxy is told
 * first. The data action is torn down at the end of onDestroy.
 */
package com.raltetor.zuixia.lib.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;

import com.raltetor.zuixia.lib.base.dataaction.FCViewDataActionIMP;
import com.raltetor.zuixia.lib.base.dataaction.IViewDictAction;
import com.raltetor.zuixia.lib.base.lifecycle.ActivityLifeIMP;
import com.raltetor.zuixia.lib.baseview.ZXBaseViewActivtiy;
import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import java.util.List;

@SuppressLint("Registered")
public abstract class ZXBaseActivity extends ZXBaseViewActivtiy implements IViewDictAction{


    /**
     * Obtained from getINSTANCE when the activity is constructed; getDict reads from it and
     * onDestroy releases it.
     */
    public FCViewDataActionIMP dataAction = FCViewDataActionIMP.getINSTANCE();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The proxy sees the event before the view hierarchy dispatches it, and the superclass's
        // return value is passed back, so the proxy cannot consume the touch.
        ActivityLifeIMP.getProxyInstance().dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public List<DictModel> getDict(DictType dictType) {
        return dataAction.getDictDataByType(dictType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifeIMP.getProxyInstance().onCreate(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityLifeIMP.getProxyInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityLifeIMP.getProxyInstance().onStop(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        ActivityLifeIMP.getProxyInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityLifeIMP.getProxyInstance().onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityLifeIMP.getProxyInstance().onDestroy(this);
        // Runs only after both the superclass and the proxy have handled destruction.
        dataAction.dataInstanceDestroy();
    }
}
