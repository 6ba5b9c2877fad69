/*
 * Mutable holder for a chosen route's id, name and customer count, exposed as public fields with
 * matching getters and setters. All three are null until set.
 */
package com.raltetor.zuixia.event;

public class ChooseRouteEvent {
    public Integer id;
    public String name;
    public Integer customerCount;

    public Integer getCustomerCount() {
        return customerCount;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
