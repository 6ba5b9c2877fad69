/*
 * Maps a sale order for its detail screen and turns raw fields into display text. Most Display
 * getters pass through orDash, which turns null or empty text into a dash. Price and count fall
 * back to zero, and the area-and-channel line and the remark fall back to an empty string. Raw
 * getters such as getAddress still return whatever was received, null included.
 */
package com.raltetor.zuixia.model.order;

import android.text.TextUtils;

import com.raltetor.zuixia.model.OperateRecord;
import com.raltetor.zuixia.model.PictureBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A sale order as the detail screen shows it: the order, its customer, delivery, invoice, remark and
 * operation log (newest first). The display getters never return null.
 */
public class OrderDetail {
    public Integer id;
    public String orderSn;
    public String orderStatus;
    public String orderStatusName;
    public String playerName;
    public String settleModeName;
    public String createTime;
    public BigDecimal totalPrice;
    public Integer totalCount;
    public String message;

    /**
     * This is the model package's PictureBean, not the nested one in CustomerCreateBean.
     */
    public PictureBean customerPicture;
    public String customerName;
    public String customerLevelName;
    public String areaName;
    public String channelName;

    public String address;
    public String consignee;
    public String mobile;
    public String distributionTime;

    public String invoiceType;
    public String invoiceTypeName;
    public String invoiceTitle;
    public String taxpayerIdentificationNumber;
    public String invoiceBank;
    public String invoiceAccountNumber;
    public String invoicePhone;
    public String invoiceAddress;

    /**
     * May be null or empty; getFirstOperateLog handles both cases.
     */
    public List<OperateRecord> operateLogs;

    public OrderDetail() {
    }

    public Integer getId() {
        return id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public PictureBean getCustomerPicture() {
        return customerPicture;
    }

    public String getCustomerLevelName() {
        return customerLevelName;
    }

    public String getAddress() {
        return address;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public String getInvoiceBank() {
        return invoiceBank;
    }

    public String getInvoiceAccountNumber() {
        return invoiceAccountNumber;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public OperateRecord getFirstOperateLog() {
        // Returns null for a missing or empty list, so callers must check for null. Otherwise it
        // returns the entry at index 0.
        return operateLogs == null || operateLogs.isEmpty() ? null : operateLogs.get(0);
    }

    public String getCustomerNameDisplay() {
        return orDash(customerName);
    }

    /**
     * Area and channel joined by " | "; empty when neither is known.
     */
    public String getAreaAndChanelDisPlay() {
        // Trace: areaName "North" with channelName "Retail" gives "North | Retail". Only
        // channelName set gives "Retail", only areaName set gives "North", and neither gives "".
        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(channelName)) {
            return areaName + " | " + channelName;
        }
        return TextUtils.isEmpty(areaName) ? (TextUtils.isEmpty(channelName) ? "" : channelName) : areaName;
    }

    public String getAddressDisplay() {
        return orDash(address);
    }

    public String getOrderSnDisplay() {
        return orDash(orderSn);
    }

    public String getPlayerNameDisplay() {
        return orDash(playerName);
    }

    public String getSettleModeNameDisplay() {
        return orDash(settleModeName);
    }

    public String getCreateTimeDisplay() {
        return orDash(createTime);
    }

    public String getTotalPriceDisplay() {
        // toPlainString avoids exponent notation, so 1E+3 shows as 1000. No rounding or scale is
        // applied, so 12.5 shows as ￥12.5, and a null price shows as ￥0.00.
        return String.format("￥%s", totalPrice == null ? "0.00" : totalPrice.toPlainString());
    }

    public String getTotalCountDisplay() {
        // A null count formats as 0; otherwise %s prints the Integer as its decimal digits.
        return String.format("共%s件", totalCount == null ? 0 : totalCount);
    }

    public String getConsigneeDisplay() {
        return orDash(consignee);
    }

    public String getMobileDisplay() {
        return orDash(mobile);
    }

    public String getDistributionTimeDisplay() {
        return orDash(distributionTime);
    }

    public String getInvoiceTypeNameDisplay() {
        return orDash(invoiceTypeName);
    }

    /**
     * Empty when there is no remark, so the remark screen can say so itself.
     */
    public String getMessageDisplay() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    /**
     * The shared fallback for the display getters: null and "" both give the dash. A string of
     * spaces is not empty to TextUtils.isEmpty, so it passes through unchanged.
     */
    private static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "—" : value;
    }
}
