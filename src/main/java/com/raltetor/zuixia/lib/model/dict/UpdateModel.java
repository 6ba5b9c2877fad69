/*
 * A Realm record holding only a long timestamp, which is also its primary key, so each distinct
 * value is its own row.
 */
package com.raltetor.zuixia.lib.model.dict;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UpdateModel extends RealmObject {
    @PrimaryKey
    public long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long time) {
        this.timeStamp = time;
    }

}
