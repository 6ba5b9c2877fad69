/*
 * Chooses where dictionary data comes from: a custom IFCDataAction built by a globally registered
 * factory or, when no factory is registered, a Realm-backed reader. The static factory is read
 * only in the constructor, so registeDataAction must run before an instance is created to affect
 * it. getINSTANCE builds a new object on every call.
 */
package com.raltetor.zuixia.lib.base.dataaction;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import java.util.List;

/**
 * 默认采用realm作为数据加载的方式,
 * 如果需要别的方式,请调用registeDataAction 注册
 */

public class FCViewDataActionIMP implements IFCDataAction {
    @NonNull
    public final ViewRealmInterface realmAction;
    @Nullable
    public final IFCDataAction customAction;

    public static IFCDataActionFactory factory;

    public FCViewDataActionIMP() {
        realmAction = new FCRealmActionIMP();
        // Captured once; registering a different factory later does not change this instance.
        this.customAction = factory == null ? null : factory.createCustomDataAction();
    }

    public static FCViewDataActionIMP getINSTANCE() {
        return new FCViewDataActionIMP();
    }


    public static void registeDataAction(IFCDataActionFactory factory) {
        FCViewDataActionIMP.factory = factory;
    }

    @Override
    public List<DictModel> getDictDataByType(DictType type) {
        if (null != customAction) {
            return customAction.getDictDataByType(type);
        } else {
            return realmAction.getDict(type);
        }
    }

    @Override
    public void dataInstanceDestroy() {
        if (null != customAction) {
            customAction.dataInstanceDestroy();
        }
        // The Realm reader is closed even when the custom action served the data; realmClose does
        // nothing if no Realm was ever opened.
        realmAction.realmClose();
    }


}
