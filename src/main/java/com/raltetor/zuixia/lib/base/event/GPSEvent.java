/*
 * Mutable carrier holding one name string, null until setName is called.
 */
package com.raltetor.zuixia.lib.base.event;

public class GPSEvent {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
