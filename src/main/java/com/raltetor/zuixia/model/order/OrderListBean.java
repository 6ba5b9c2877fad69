/*
 * Holds one page of sale orders as received and turns each order's raw fields into the labelled
 * strings a list row shows. The plain getters return fields as they are, possibly null. The
 * Display getters put in an empty string, a dash or "0.00" instead, so a row can bind them without
 * null checks.
 */
package com.raltetor.zuixia.model.order;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the sale order list.
 */
public class OrderListBean {

    /**
     * Null when the page carried no list, and getList returns that null unchanged.
     */
    public List<OrderItemBean> list;

    public List<OrderItemBean> getList() {
        return list;
    }

    /**
     * One order row; the display getters never return null.
     */
    public static class OrderItemBean {
        public Integer id;
        public String orderSn;
        /**
         * An OrderStatusEnum name.
         */
        public String orderStatus;
        public String orderStatusName;
        public String customerName;
        public String playerName;
        public String createTime;
        public String settleModeName;
        public BigDecimal totalPrice;

        public Integer getId() {
            return id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderSnDisplay() {
            return String.format("订单号：%s", TextUtils.isEmpty(orderSn) ? "" : orderSn);
        }

        public String getOrderStatusNameDisplay() {
            return TextUtils.isEmpty(orderStatusName) ? "" : orderStatusName;
        }

        public String getCustomerNameDisplay() {
            return TextUtils.isEmpty(customerName) ? "" : customerName;
        }

        public String getPlayerNameDisplay() {
            // A null or empty name shows as a dash after the label, unlike the status and customer
            // name, which fall back to an empty string.
            return String.format("下单人：%s", TextUtils.isEmpty(playerName) ? "—" : playerName);
        }

        public String getCreateTimeDisplay() {
            return String.format("下单时间：%s", TextUtils.isEmpty(createTime) ? "—" : createTime);
        }

        public String getSettleModeNameDisplay() {
            return String.format("付款方式：%s", TextUtils.isEmpty(settleModeName) ? "—" : settleModeName);
        }

        public String getTotalPriceDisplay() {
            // toPlainString keeps the scale as received and never uses exponent form, so 12.5
            // shows as "￥12.5" and 1E+3 as "￥1000". Only a null price becomes "￥0.00".
            return String.format("￥%s", totalPrice == null ? "0.00" : totalPrice.toPlainString());
        }
    }
}
