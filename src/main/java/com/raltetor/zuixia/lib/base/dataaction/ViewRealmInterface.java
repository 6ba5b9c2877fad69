/*
 * Contract for a Realm-backed dictionary reader that exposes its Realm and releases it through
 * realmClose.
 */
package com.raltetor.zuixia.lib.base.dataaction;

import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import io.realm.Realm;

import java.util.List;

public interface ViewRealmInterface {
    public List<DictModel> getDict(DictType type);
    public Realm getRealm();
    public void realmClose();
}
