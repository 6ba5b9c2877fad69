package com.raltetor.zuixia.event;

/**
 * Name and code of a choice posted over EventBus; type tells apart the widgets that post the same
 * event class.
 */
public class BaseEvent {
    /**
     * Has no setter, so posters set it through the public field; it stays null when unset.
     */
    public String type;
    public String name;
    public String code;

    public String getType() {
        return type;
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
