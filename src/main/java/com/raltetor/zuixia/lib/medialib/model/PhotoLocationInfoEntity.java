/*
 * Plain holder of the values the camera's watermark prints. Every field starts null or zero and is
 * set through a setter.
 */
package com.raltetor.zuixia.lib.medialib.model;

import com.amap.api.maps.model.LatLng;

/** What the camera's location watermark shows: customer, photographer, time, distance to the customer. */
public class PhotoLocationInfoEntity {
    private String customerName;
    private String takePhotoManName;
    /**
     * Printed as given, with no formatting.
     */
    private String time;
    /**
     * In meters. A negative value prints as unknown.
     */
    private int deviation;
    /**
     * When null, the watermark leaves out the customer-position line.
     */
    private LatLng customerLatLng;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTakePhotoManName() {
        return takePhotoManName;
    }

    public void setTakePhotoManName(String takePhotoManName) {
        this.takePhotoManName = takePhotoManName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDeviation() {
        return deviation;
    }

    public void setDeviation(int deviation) {
        this.deviation = deviation;
    }

    public LatLng getCustomerLatLng() {
        return customerLatLng;
    }

    public void setCustomerLatLng(LatLng customerLatLng) {
        this.customerLatLng = customerLatLng;
    }
}
