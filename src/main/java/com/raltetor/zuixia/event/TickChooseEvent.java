/*
 * Parameterless event whose constructor leaves the inherited BaseEvent fields at their defaults.
 */
package com.raltetor.zuixia.event;

public class TickChooseEvent extends BaseEvent {
    public TickChooseEvent() {
    }

}
