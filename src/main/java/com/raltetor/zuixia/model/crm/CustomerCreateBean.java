/*
 * Gathers a new customer's fields into a request body. The screen constructs it with the customer
 * type, fills it through the setters and sends it; any field no setter touches stays null. The
 * nested PictureBean holds one photo URL each, kept in the pictures list. Only areaId and salerId
 * can be read back through getters.
 */
package com.raltetor.zuixia.model.crm;

import java.math.BigDecimal;
import java.util.List;

/**
 * Body of /customer/create; the type (TERMINAL_SHOP or PROXY) is fixed by the screen that builds
 * it. Unset fields stay null and are left out of the request.
 */
public class CustomerCreateBean {
    /**
     * Set once by the constructor; no setter changes it.
     */
    public String type;
    public String userName;
    public String tellPhone;
    public String address;
    public String terminalAddress;
    public String markAddress;
    public String contacts;
    public String consignee;
    /**
     * Stays null until setPictures. The setter keeps the given list itself, so later changes to
     * that list show up in this bean.
     */
    public List<PictureBean> pictures;
    /**
     * BigDecimal keeps the amount exact, without the binary rounding a double would add.
     */
    public BigDecimal creditLimit;
    public Integer term;
    public String remark;
    /**
     * Ids of the area, saler, level, channel and fund level choices. They are Integer so that an
     * unchosen one stays null rather than 0.
     */
    public Integer areaId;
    public Integer salerId;
    public Integer levelId;
    public Integer channelId;
    public Integer fundLevelId;
    public String settleMode;
    /**
     * Boxed so an unset flag stays null and apart from false. The setters take a primitive
     * boolean, so once set, the flag can no longer be null.
     */
    public Boolean teamwork;
    public Boolean directSales;
    /**
     * BigDecimal coordinates keep exactly the decimal digits passed in.
     */
    public BigDecimal latitude;
    public BigDecimal longitude;
    /**
     * Each invoice field below is independent and stays null unless its own setter is called.
     */
    public String invoiceType;
    public String invoiceTitle;
    public String taxpayerIdentificationNumber;
    public String invoiceAddress;
    public String invoicePhone;
    public String invoiceBank;
    public String invoiceAccountNumber;

    /**
     * The type is the only value fixed at construction; every other field starts null.
     */
    public CustomerCreateBean(String customerType) {
        this.type = customerType;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTellPhone(String tellPhone) {
        this.tellPhone = tellPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTerminalAddress(String terminalAddress) {
        this.terminalAddress = terminalAddress;
    }

    public void setMarkAddress(String markAddress) {
        this.markAddress = markAddress;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getSalerId() {
        return salerId;
    }

    public void setSalerId(Integer salerId) {
        this.salerId = salerId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setFundLevelId(Integer fundLevelId) {
        this.fundLevelId = fundLevelId;
    }

    public void setSettleMode(String settleMode) {
        this.settleMode = settleMode;
    }

    /**
     * The primitive argument is autoboxed into the Boolean field.
     */
    public void setTeamwork(boolean teamwork) {
        this.teamwork = teamwork;
    }

    public void setDirectSales(boolean directSales) {
        this.directSales = directSales;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public void setInvoiceBank(String invoiceBank) {
        this.invoiceBank = invoiceBank;
    }

    public void setInvoiceAccountNumber(String invoiceAccountNumber) {
        this.invoiceAccountNumber = invoiceAccountNumber;
    }

    /**
     * A photo of the customer, by the URL the upload returned.
     */
    public static class PictureBean {
        /**
         * The only field of a picture in this body; it stays null until setImageUrl is called.
         */
        public String imageUrl;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
