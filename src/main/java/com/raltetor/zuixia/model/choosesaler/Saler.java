/*
 * Holds a saler's id and name and derives a sort letter from the name's first character, caching
 * it after the first call. Salers compare by that letter. Passing a saler through a Parcel carries
 * the letter along with the id and name.
 */
package com.raltetor.zuixia.model.choosesaler;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import me.xuender.unidecode.Unidecode;

/**
 * 通讯录数据模型
 */
public class Saler implements Parcelable, Comparable<Saler> {

    private String id;
    private String username;

    // 姓名的第一个拼音
    private char firstPY = '\0';

    public Saler() {
    }

    public Saler(String id, String username) {
        this.id = id;
        this.username = username;
    }

    protected Saler(Parcel in) {
        id = in.readString();
        username = in.readString();
        firstPY = (char) in.readInt();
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

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public char getFamilyNamePY() {
        if (firstPY == '\0') {
            // Empty or all-digit names go under '#'; for example, '8012' gives '#'.
            if (TextUtils.isEmpty(username)) {
                firstPY = '#';
            } else if (TextUtils.isDigitsOnly(username)) {
                firstPY = '#';
            } else {
                // Unidecode transliterates the first character to ASCII, so 'alice' yields 'A' and
                // a Chinese character yields its pinyin initial. A character with no
                // transliteration gives an empty key and falls back to '#'.
                String key = Unidecode.decode(username.substring(0, 1)).toUpperCase();
                if (TextUtils.isEmpty(key)) {
                    firstPY = '#';
                } else {
                    firstPY = key.charAt(0);
                }
            }
        }
        return firstPY;
    }

    @Override
    public int compareTo(@NonNull Saler o) {
        // Char subtraction cannot overflow an int, so sorting orders salers by letter code, with
        // '#' (35) before 'A' (65).
        return getFamilyNamePY() - o.getFamilyNamePY();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(username);
        // Written after id and username to match the read order in the Parcel constructor. A
        // letter not yet computed travels as 0 and is computed later.
        parcel.writeInt(firstPY);
    }
}
