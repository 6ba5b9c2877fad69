package com.raltetor.zuixia.model;

/**
 * A choice shown by its name and reported by its code.
 */
public class NameAndCodeEntity {
    /**
     * Public fields alongside the accessors; both can be read or set either way.
     */
    public String name;
    public String code;

    /**
     * Leaves name and code null until they are set.
     */
    public NameAndCodeEntity() {
    }

    public NameAndCodeEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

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
}
