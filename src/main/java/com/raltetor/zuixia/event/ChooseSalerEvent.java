/*
 * Carries the id and display name of one saler as a plain, mutable holder.
 */
package com.raltetor.zuixia.event;

/**
 * The saler tapped in the saler list.
 */
public class ChooseSalerEvent {
    /**
     * This is a primitive, so an id that was never set reads 0.
     */
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
