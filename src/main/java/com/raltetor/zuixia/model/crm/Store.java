/*
 * Plain holder of a store's id, name, address and level, all strings, with a getter and setter for
 * each. Nothing here derives or checks a value.
 */
package com.raltetor.zuixia.model.crm;

/**
 * A store row of the deal-customer chooser.
 */
public class Store {
    /**
     * The id is a String here, unlike the Integer ids of the other models.
     */
    public String id;
    public String name;
    public String address;
    public String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
