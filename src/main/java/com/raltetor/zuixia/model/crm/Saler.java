/*
 * Holds an id and a user name, orders instances by one uppercase initial character, and can be
 * passed through Android Parcels. getFamilyNamePY works out that initial once and caches it in
 * firstPY. compareTo sorts on the cached value, and parceling carries it along so an unpacked copy
 * does not have to recompute it.
 */
package com.raltetor.zuixia.model.crm;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import me.xuender.unidecode.Unidecode;

public class Saler implements Comparable<Saler>, Parcelable {
    public String id;
    public String userName;
    /**
     * 0 means the initial has not been computed yet. Once set, it is not refreshed when
     * setUserName later changes the name.
     */
    public char firstPY;

    public Saler() {

    }

    public Saler(String id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    public static final Creator<Saler> CREATOR = new Creator<Saler>() {
        @Override
        public Saler createFromParcel(Parcel in) {
            return new Saler(in);
        }

        @Override
        public Saler[] newArray(int size) {
            return new Saler[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Empty or all-digit names get '#', and the two fixed placeholder names get '*'. Any other
     * name takes the uppercased first character of the Unidecode transliteration of its first
     * character, for example "alice" gives 'A'; an empty transliteration falls back to '#'.
     */
    public char getFamilyNamePY() {
        if (firstPY == 0) {
            if (TextUtils.isEmpty(userName)) {
                firstPY = '#';
            } else if (TextUtils.isDigitsOnly(userName)) {
                firstPY = '#';
            }else if (TextUtils.equals(userName,"归属自己") || TextUtils.equals(userName,"暂无归属") ){
                firstPY = '*';
            }else {
                // substring(0, 1) takes only the first UTF-16 unit of the name.
                String py = Unidecode.decode(userName.substring(0, 1)).toUpperCase();
                if (TextUtils.isEmpty(py)){
                    firstPY = '#';
                }else {
                    firstPY = py.charAt(0);
                }
            }
        }
        return firstPY;
    }

    /**
     * A '#' entry sorts after every other entry, so those entries sort to the end; two '#' entries
     * compare as equal.
     */
    @Override
    public int compareTo(@NonNull Saler o) {
        if (this.getFamilyNamePY() == '#') {
            return o.getFamilyNamePY() == '#' ? 0 : 1;
        }
        if (o.getFamilyNamePY() == '#') {
            return -1;
        }
        // Both chars lie in 0..65535, so their difference fits in an int without overflow. For
        // example '*' (42) minus 'A' (65) is -23, which puts the placeholder names before lettered
        // names.
        return this.getFamilyNamePY() - o.getFamilyNamePY();
    }


    public Saler(Parcel in) {
        id = in.readString();
        userName = in.readString();
        // Reads must follow the same order as writeToParcel: id, then userName, then the initial
        // written as an int and narrowed back to char.
        firstPY = (char) in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeInt(this.firstPY);
    }
}
