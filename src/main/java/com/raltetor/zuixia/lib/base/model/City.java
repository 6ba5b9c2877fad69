package com.raltetor.zuixia.lib.base.model;

/**
 * A city of the city list under a province.
 */
public class City {
    /**
     * No setters, unlike Province; values come only through the public fields.
     */
    public String name;
    public String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
