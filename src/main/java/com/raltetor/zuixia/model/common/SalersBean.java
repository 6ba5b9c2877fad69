/*
 * Carries a list of salespeople through a Parcel and gives each one an index character for
 * sorting. SalersBean only wraps the list and parcels it as a typed list of Saler. Each Saler
 * works out its index character on first request from its nickname, caches it, and compareTo sorts
 * on that character. The cached character is parcelled as well, so it survives transfer without
 * being worked out again.
 */
package com.raltetor.zuixia.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import me.xuender.unidecode.Unidecode;

public class SalersBean implements Parcelable {

    public List<Saler> list;

    public List<Saler> getList() {
        return list;
    }

    public void setList(List<Saler> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and read back as null by createTypedArrayList.
        dest.writeTypedList(this.list);
    }

    public SalersBean() {
    }

    public SalersBean(Parcel in) {
        // Must use Saler.CREATOR to match writeTypedList in writeToParcel.
        this.list = in.createTypedArrayList(Saler.CREATOR);
    }

    public static final Creator<SalersBean> CREATOR = new Creator<SalersBean>() {
        @Override
        public SalersBean createFromParcel(Parcel source) {
            return new SalersBean(source);
        }

        @Override
        public SalersBean[] newArray(int size) {
            return new SalersBean[size];
        }
    };

    /**
     * One salesperson; firstPinyinLetter is a separate stored string and plays no part in sorting,
     * which uses getFamilyNamePY alone.
     */
    public static class Saler implements Parcelable,Comparable<Saler> {
        public int id;
        public String userName;
        public String tellPhone;
        public String firstPinyinLetter;
        public String nickName;
        public String cellNoInCompany;
        /**
         * Cache for getFamilyNamePY; 0 means not worked out yet. setNickName does not clear it, so
         * set the nickname before the first call.
         */
        public char firstPY;

        public String getCellNoInCompany() {
            return cellNoInCompany;
        }

        /**
         * Worked out once and cached: '#' for an empty or digits-only nickname, '*' for the two
         * fixed placeholder names, otherwise the upper-cased first character of the transliterated
         * first character, e.g. "anna" gives 'A'.
         */
        public char getFamilyNamePY() {
            if (firstPY == 0x0) {
                if (TextUtils.isEmpty(nickName)) {
                    firstPY = '#';
                } else if (TextUtils.isDigitsOnly(nickName)) {
                    firstPY = '#';
                } else if (TextUtils.equals(nickName, "归属自己") || TextUtils.equals(nickName, "暂无归属")) {
                    firstPY = '*';
                } else {
                    // Unidecode turns the first character into ASCII text; an empty result, e.g.
                    // from a character it cannot map, falls back to '#'.
                    String fullPY = Unidecode.decode(nickName.substring(0, 1)).toUpperCase();
                    if (TextUtils.isEmpty(fullPY)) {
                        firstPY = '#';
                    } else {
                        firstPY = fullPY.charAt(0);
                    }
                }
            }
            return firstPY;
        }

        public String getFirstPinyinLetter() {
            return firstPinyinLetter;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTellPhone() {
            return tellPhone;
        }

        public String getUserName() {
            return userName;
        }

        public void setCellNoInCompany(String cellNoInCompany) {
            this.cellNoInCompany = cellNoInCompany;
        }

        public void setFirstPinyinLetter(String firstPinyinLetter) {
            this.firstPinyinLetter = firstPinyinLetter;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTellPhone(String tellPhone) {
            this.tellPhone = tellPhone;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in Saler(Parcel) field for field.
            dest.writeInt(this.id);
            dest.writeString(this.userName);
            dest.writeString(this.tellPhone);
            dest.writeString(this.firstPinyinLetter);
            dest.writeString(this.nickName);
            dest.writeString(this.cellNoInCompany);
            // The char is widened to int here and narrowed back with a cast when read.
            dest.writeInt(this.firstPY);
        }

        public Saler() {
        }

        public Saler(Parcel in) {
            this.id = in.readInt();
            this.userName = in.readString();
            this.tellPhone = in.readString();
            this.firstPinyinLetter = in.readString();
            this.nickName = in.readString();
            this.cellNoInCompany = in.readString();
            this.firstPY = (char) in.readInt();
        }

        public static final Creator<Saler> CREATOR = new Creator<Saler>() {
            @Override
            public Saler createFromParcel(Parcel source) {
                return new Saler(source);
            }

            @Override
            public Saler[] newArray(int size) {
                return new Saler[size];
            }
        };

        /**
         * Orders by index letter, with '#' entries pushed after others whichever side holds them.
         * Other entries compare by plain character difference, and '*' (lower than letters) sorts
         * first.
         */
        @Override
        public int compareTo(@NonNull Saler o) {
            // E.g. '#' against 'A' gives 1 - 0 = 1, so the '#' entry goes after; two '#' entries
            // give 0.
            if(getFamilyNamePY() == '#' || o.getFamilyNamePY() == '#'){
                return (getFamilyNamePY() == '#' ? 1 : 0) - (o.getFamilyNamePY() == '#' ? 1 : 0);
            }
            // Plain char difference, e.g. 'A' (65) against 'C' (67) gives -2.
            return getFamilyNamePY() - o.getFamilyNamePY();
        }
    }
}
