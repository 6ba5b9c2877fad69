/*
 * Plain holder for one receipt record. Status, company, salesperson, creation time, payment
 * channel and received amount are kept as Strings, alongside a code and an int order count.
 * Nothing is parsed or checked, so the amount and time stay exactly as given.
 */
package com.raltetor.zuixia.model.order;

public class Receipt {

    /**
     * 审核状态
     */
    public String auditStatus;
    /**
     * 所属公司/分销商
     */
    public String companyName;
    /**
     * 所属业务员
     */
    public String belongSales;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 支付渠道
     */
    public String paymentChannel;
    /**
     * 回款金额
     */
    public String receivedAmount;

    /**
     * Identifier of the receipt. The full constructor takes it as its first argument.
     */
    public String code;
    /**
     * 订单数量
     */
    public int orderCount;

    /**
     * Each argument is stored into its matching field. The argument order differs from the field
     * declaration order: code comes first and orderCount last. Callers passing several Strings by
     * position must follow this signature, not the field list.
     */
    public Receipt(String code, String auditStatus, String companyName, String belongSales, String createTime, String paymentChannel, String receivedAmount, int orderCount) {
        this.code = code;
        this.auditStatus = auditStatus;
        this.companyName = companyName;
        this.belongSales = belongSales;
        this.createTime = createTime;
        this.paymentChannel = paymentChannel;
        this.receivedAmount = receivedAmount;
        this.orderCount = orderCount;
    }

    /**
     * Leaves every String null and orderCount at 0.
     */
    public Receipt() {
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getBelongSales() {
        return belongSales;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBelongSales(String belongSales) {
        this.belongSales = belongSales;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setReceivedAmount(String receivedAmount) {
        this.receivedAmount = receivedAmount;
    }
}
