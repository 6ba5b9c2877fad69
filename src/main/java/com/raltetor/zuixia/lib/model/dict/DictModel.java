/*
 * A Realm-persisted record keyed by an int id, carrying type, code, name and field01 strings plus
 * an int dindex. It can also be passed between Android components through a Parcel, where
 * writeToParcel and the Parcel constructor must agree on field order.
 */
package com.raltetor.zuixia.lib.model.dict;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DictModel extends RealmObject implements Parcelable {
    /**
     * As the Realm primary key, each stored record needs a distinct id.
     */
    @PrimaryKey
    public int id;
    public String type;
    public String code;
    public String name;
    public String field01;
    public int dindex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField01() {
        return field01;
    }

    public void setField01(String field01) {
        this.field01 = field01;
    }

    public int getDindex() {
        return dindex;
    }

    public void setDindex(int dindex) {
        this.dindex = dindex;
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor and supplies typed arrays
     * for Parcelable containers.
     */
    public static final Creator<DictModel> CREATOR = new Creator<DictModel>() {
        @Override
        public DictModel createFromParcel(Parcel source) {
            return new DictModel(source);
        }

        @Override
        public DictModel[] newArray(int size) {
            return new DictModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, type, code, name, field01, dindex; changing it without changing
        // the Parcel constructor shifts every later value on read.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.field01);
        dest.writeInt(this.dindex);
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public DictModel() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it.
     */
    public DictModel(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.field01 = in.readString();
        this.dindex = in.readInt();
    }
}
