/*
 * Mutable carrier for a province's code and name, both public and null until set.
 */
package com.raltetor.zuixia.lib.base.event;

public class ProvinceEvent {

    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
