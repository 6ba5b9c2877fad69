package com.raltetor.zuixia.model.crm;

/**
 * Body of /customer/getById: the customer and, when located, the device position the distance is
 * measured from.
 */
public class CustomerDetailRequest {
    public Integer id;
    /**
     * Boxed, so both stay null while the device position is unknown. The setters box the primitive
     * they are given.
     */
    public Double latitude;
    public Double longitude;

    public CustomerDetailRequest(Integer customerId) {
        this.id = customerId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
