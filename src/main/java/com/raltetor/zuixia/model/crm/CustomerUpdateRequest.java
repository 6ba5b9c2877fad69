/*
 * Carries the editable attributes of a customer record as a mutable object with no behaviour of
 * its own. Every field is public and also has a plain getter and setter, so code may use either
 * and both reach the same storage. Nothing here validates, converts or defaults a value: each
 * field starts as null and keeps whatever was last assigned.
 */
package com.raltetor.zuixia.model.crm;

import com.raltetor.zuixia.model.PictureBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every field has a reference type, so null stays distinct from zero, false or an empty string. A
 * caller that unboxes an Integer, Double or Boolean from a getter into a primitive gets a
 * NullPointerException when that field was never set.
 */
public class CustomerUpdateRequest {
    public String address;
    public Integer areaId;
    public Integer channelId;
    public Integer companyId;
    public String consignee;
    public String consigneePhone;
    public String contacts;
    /**
     * Both contract dates are plain text: no format is enforced here, and the begin date is never
     * checked against the end date.
     */
    public String contractBeginDate;
    public String contractEndDate;
    /**
     * BigDecimal keeps the credit limit as an exact decimal, without the rounding a double would
     * bring; no sign or scale check is made.
     */
    public BigDecimal creditLimit;
    public Boolean directSales;
    public String email;
    public Integer fundLevelId;
    /**
     * Like the other Integer identifiers (areaId, channelId, companyId and the rest), id is null
     * until set, so a missing value can be told apart from 0.
     */
    public Integer id;
    public String invoiceAccountNumber;
    public String invoiceAddress;
    public String invoiceAddressee;
    public String invoiceBank;
    public String invoicePhone;
    public String invoiceTel;
    public String invoiceTitle;
    public String invoiceType;
    /**
     * Latitude and longitude are separate Doubles with no range check and no link between them, so
     * one may be set while the other is still null.
     */
    public Double latitude;
    public Integer levelId;
    public Boolean located;
    public Double longitude;
    public String markAddress;
    /**
     * The list is held by reference. setPictures stores the caller's own list and getPictures
     * hands back that same object, so changes made to it on either side show on both.
     */
    public List<PictureBean> pictures;
    public String receiveAddress;
    public String remark;
    public Integer routeId;
    public Boolean routePlanned;
    public Integer salerId;
    public String settleAccountNumber;
    public String settleMode;
    public Integer superId;
    public String taxpayerIdentificationNumber;
    public Boolean teamwork;
    public String tellPhone;
    public Integer term;
    public String terminalAddress;
    public String type;
    public String userName;

    public String getAddress() {
        return address;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContractBeginDate() {
        return contractBeginDate;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    /**
     * The flag is returned boxed and may be null; getLocated, getRoutePlanned and getTeamwork
     * behave the same way.
     */
    public Boolean getDirectSales() {
        return directSales;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFundLevelId() {
        return fundLevelId;
    }

    public Integer getId() {
        return id;
    }

    public String getInvoiceAccountNumber() {
        return invoiceAccountNumber;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceAddressee() {
        return invoiceAddressee;
    }

    public String getInvoiceBank() {
        return invoiceBank;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public String getInvoiceTel() {
        return invoiceTel;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public Boolean getLocated() {
        return located;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMarkAddress() {
        return markAddress;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers that iterate it must
     * check for null first.
     */
    public List<PictureBean> getPictures() {
        return pictures;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public Boolean getRoutePlanned() {
        return routePlanned;
    }

    public Integer getSalerId() {
        return salerId;
    }

    public String getSettleAccountNumber() {
        return settleAccountNumber;
    }

    public String getSettleMode() {
        return settleMode;
    }

    public Integer getSuperId() {
        return superId;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public Boolean getTeamwork() {
        return teamwork;
    }

    public String getTellPhone() {
        return tellPhone;
    }

    public Integer getTerm() {
        return term;
    }

    public String getTerminalAddress() {
        return terminalAddress;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each setter assigns its argument as given, null included, with no trimming or checks;
     * passing null clears the field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContractBeginDate(String contractBeginDate) {
        this.contractBeginDate = contractBeginDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference cannot let outside code change
     * the limit afterwards.
     */
    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setDirectSales(Boolean directSales) {
        this.directSales = directSales;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFundLevelId(Integer fundLevelId) {
        this.fundLevelId = fundLevelId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvoiceAccountNumber(String invoiceAccountNumber) {
        this.invoiceAccountNumber = invoiceAccountNumber;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceAddressee(String invoiceAddressee) {
        this.invoiceAddressee = invoiceAddressee;
    }

    public void setInvoiceBank(String invoiceBank) {
        this.invoiceBank = invoiceBank;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public void setInvoiceTel(String invoiceTel) {
        this.invoiceTel = invoiceTel;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Any double is accepted, including NaN or values outside the usual coordinate ranges; no
     * clamping happens here.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public void setLocated(Boolean located) {
        this.located = located;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMarkAddress(String markAddress) {
        this.markAddress = markAddress;
    }

    /**
     * No copy is made, so later changes to the list the caller passed in also change this
     * request's pictures.
     */
    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public void setRoutePlanned(Boolean routePlanned) {
        this.routePlanned = routePlanned;
    }

    public void setSalerId(Integer salerId) {
        this.salerId = salerId;
    }

    public void setSettleAccountNumber(String settleAccountNumber) {
        this.settleAccountNumber = settleAccountNumber;
    }

    public void setSettleMode(String settleMode) {
        this.settleMode = settleMode;
    }

    public void setSuperId(Integer superId) {
        this.superId = superId;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    public void setTeamwork(Boolean teamwork) {
        this.teamwork = teamwork;
    }

    public void setTellPhone(String tellPhone) {
        this.tellPhone = tellPhone;
    }

    /**
     * The term is stored as given; no lower or upper bound is applied.
     */
    public void setTerm(Integer term) {
        this.term = term;
    }

    public void setTerminalAddress(String terminalAddress) {
        this.terminalAddress = terminalAddress;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
