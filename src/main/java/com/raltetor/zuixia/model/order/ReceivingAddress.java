/*
 * Simple address record holding consignee, mobile, address, area id, area name and a default flag,
 * with primitives for areaId and isDefaultAddress. The constructor takes no area id, so areaId
 * stays 0 until setAreaId is called.
 */
package com.raltetor.zuixia.model.order;

public class ReceivingAddress {
    public String consignee;

    public String mobile;

    public String address;

    public int areaId;

    public String areaName;

    /**
     * Read through isDefaultAddress() and written through setDefaultAddress, following JavaBean
     * naming for booleans.
     */
    public boolean isDefaultAddress;

    public ReceivingAddress(String consignee, String mobile, String address, String areaName, boolean isDefaultAddress) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.address = address;
        this.areaName = areaName;
        this.isDefaultAddress = isDefaultAddress;
    }

    public String getAddress() {
        return address;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        isDefaultAddress = defaultAddress;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
