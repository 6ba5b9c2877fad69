/*
 * Mutable carrier for a city's code and name plus the code of its province. All three fields are
 * public and stay null until set.
 */
package com.raltetor.zuixia.lib.base.event;

public class CityEvent {

    public String code;
    public String name;
    public String provinceCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
