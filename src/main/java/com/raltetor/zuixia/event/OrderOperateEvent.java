/*
 * Mutable event holding an operation type, an order id and a message. With only the default
 * constructor, all three are null until their setters run.
 */
package com.raltetor.zuixia.event;

public class OrderOperateEvent{
    public String type;

    public Integer orderId;

    public String message;

    public String getMessage() {
        return message;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
