/*
 * Reads dictionary entries from the default Realm. It opens one Realm instance lazily and keeps it
 * until realmClose releases it.
 */
package com.raltetor.zuixia.lib.base.dataaction;

import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FCRealmActionIMP implements ViewRealmInterface {

    public Realm realm = null;

    @Override
    public Realm getRealm() {
        // Opens the instance on first use and reuses it after that; once realmClose has run, the
        // next call opens a fresh one.
        if (null == this.realm) {
            this.realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    @Override
    public List<DictModel> getDict(DictType type) {
        // Matches entries whose type field equals the enum's toString value and sorts them by
        // dindex in ascending order; the results are read through this cached Realm.
        RealmResults<DictModel> datas = getRealm().where(DictModel.class).equalTo("type", type.toString()).findAll().sort("dindex");
        return datas;
    }


    @Override
    public void realmClose() {
        if (null != realm) {
            realm.close();
            // Cleared so that getRealm opens a new instance instead of handing back a closed one.
            realm = null;
        }
    }
}
