package com.raltetor.zuixia.lib.base.model;

import android.text.TextUtils;

import me.xuender.unidecode.Unidecode;

/**
 * A province of the province list, grouped under the initial of its name's pinyin.
 */
public class Province {
    public String name;
    public String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The upper-case pinyin initial of the name's first character, or '#' when it has none.
     */
    public char getGroup() {
        // Only the first character is transliterated, so "Beijing" gives "B". A digit or symbol
        // stays as it is, so not every group is a letter.
        String initial = TextUtils.isEmpty(name) ? "" : Unidecode.decode(name.substring(0, 1)).trim().toUpperCase();
        // '#' covers a null or empty name and a first character that transliterates to nothing or
        // to spaces.
        return initial.isEmpty() ? '#' : initial.charAt(0);
    }
}
