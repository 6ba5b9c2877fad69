/*
 * Mutable holder for five text attributes of a customer, each with a plain getter and setter. The
 * no-argument constructor leaves every field null.
 */
package com.raltetor.zuixia.model.crm;

public class Customer {
    private String companyName;
    private String companyLabel;
    private String district;
    private String belongSales;
    private String address;

    public Customer() {
    }

    /**
     * Arguments map to fields purely by position (companyName, companyLabel, district,
     * belongSales, address), so two swapped strings still compile but land in the wrong fields;
     * nothing is checked or trimmed.
     */
    public Customer(String companyName, String companyLabel, String district, String belongSales, String address) {
        this.companyName = companyName;
        this.companyLabel = companyLabel;
        this.district = district;
        this.belongSales = belongSales;
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLabel() {
        return companyLabel;
    }

    public void setCompanyLabel(String companyLabel) {
        this.companyLabel = companyLabel;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBelongSales() {
        return belongSales;
    }

    public void setBelongSales(String belongSales) {
        this.belongSales = belongSales;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
