/*
 * Carries what an order submit sends: the customer, how it is settled, delivery time and place, a
 * remark, the invoice details and the goods lines. Callers fill it through the setters, which only
 * assign, and the public fields make up the body. Nothing here checks that a field is set or that
 * the invoice fields fit the invoice type.
 */
package com.raltetor.zuixia.model.order;

import java.util.List;

/**
 * The body of an order submit: customer, settle mode, delivery, remark, invoice and goods lines.
 */
public class SubmitOrder {
    /**
     * Boxed, so a customer that was never set stays null rather than becoming 0.
     */
    public Integer customerId;
    /**
     * Sent under this field's name, "settleModel".
     */
    public String settleModel;
    public String distributionTime;
    public String address;
    public String consignee;
    public String mobile;
    public String message;
    /**
     * The invoice fields are independent strings, and any left unset stay null.
     */
    public String invoiceType;
    public String invoiceTitle;
    public String taxpayerIdentificationNumber;
    public String invoiceAddress;
    public String invoicePhone;
    public String invoiceBank;
    public String invoiceAccountNumber;
    /**
     * setGoodsList stores the caller's list itself, not a copy, so later changes to that list show
     * up in this body.
     */
    public List<GoodsListSBean> goodsList;

    public SubmitOrder() {
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setSettleModel(String settleModel) {
        this.settleModel = settleModel;
    }

    public void setDistributionTime(String distributionTime) {
        this.distributionTime = distributionTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setGoodsList(List<GoodsListSBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods line: which goods and how many.
     */
    public static class GoodsListSBean {
        /**
         * goodsId is boxed and starts null, while goodsNumber is a primitive and starts at 0 until
         * setGoodsNumber is called.
         */
        public Integer goodsId;
        public int goodsNumber;

        public GoodsListSBean() {
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }
    }
}
