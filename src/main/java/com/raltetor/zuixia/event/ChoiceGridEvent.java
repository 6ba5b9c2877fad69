/*
 * Event that carries a type string in the type field inherited from BaseEvent.
 */
package com.raltetor.zuixia.event;

public class ChoiceGridEvent extends BaseEvent {
    public ChoiceGridEvent(String type) {
        this.type = type;
    }

}
