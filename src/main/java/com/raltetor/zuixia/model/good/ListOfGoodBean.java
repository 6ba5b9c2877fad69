/*
 * Holds an order's goods list and its totals, filled from outside through public fields or
 * setters. Each GoodsItem carries one order line and formats it for display. Its quantity,
 * delivery and price texts join a fixed Chinese label, the value and, when present, the unit name.
 * When the value is missing they fall back to an empty string or a placeholder. PictureBean holds
 * the line's image name and URL.
 */
package com.raltetor.zuixia.model.good;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class ListOfGoodBean {

    public List<GoodsItem> orderGoodsList;

    /**
     * Kept as a String, so any arithmetic on it needs parsing first; the same holds for
     * totalCount.
     */
    public String totalCategoryCount;

    public String totalCount;

    public BigDecimal totalPrice;

    public List<GoodsItem> getOrderGoodsList() {
        return orderGoodsList;
    }

    public String getTotalCategoryCount() {
        return totalCategoryCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setOrderGoodsList(List<GoodsItem> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public void setTotalCategoryCount(String totalCategoryCount) {
        this.totalCategoryCount = totalCategoryCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One line of the order. Quantity fields such as goodsNumber and deliveryNumber are Strings,
     * while prices are BigDecimal and ids are Integer.
     */
    public static class GoodsItem {
        public String availableNumber;

        /**
         *
         * 实际交货数量
         */
        public String deliveryNumber;

        /**
         *
         * 显示数量
         */
        public String displayNumber;

        /**
         *
         *  显示价格
         */
        public BigDecimal displayPrice;

        public Boolean gift;

        public Integer goodsId;

        /**
         * 商品名称
         *
         */
        public String goodsName;

        /**
         *
         * 订单商品数量
         */
        public String goodsNumber;

        /**
         *
         * 商品图片
         */
        public PictureBean goodsPicture;

        /**
         *
         * 商品价格
         */
        public BigDecimal goodsPrice;

        /**
         *
         *  商品编码
         */
        public String goodsSn;

        public Integer goodsSpecificationId;

        /**
         *
         * 单位标识符
         */
        public String goodsUnit;

        /**
         *
         *  单位名称
         */
        public String goodsUnitName;

        /**
         * 商品详情id
         */
        public Integer id;

        public Integer orderId;

        /**
         *
         *  订单状态
         */
        public String orderStatus;



        public String getAvailableNumber() {
            return availableNumber;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        /**
         * A null or empty deliveryNumber gives "", so the view shows nothing. Otherwise the unit
         * name is added straight after the number with no space: deliveryNumber "3" and unit name
         * "kg" give the label followed by "3kg".
         */
        public String getDeliveryNumberUnitDisplay() {
            if (!TextUtils.isEmpty(deliveryNumber)) {
                if (!TextUtils.isEmpty(goodsUnitName)) {
                    return String.format("发货数：%s%s",deliveryNumber,goodsUnitName);
                }
                return String.format("发货数：%s",deliveryNumber);
            }
            return "";
        }

        public String getDisplayNumber() {
            return displayNumber;
        }

        public BigDecimal getDisplayPrice() {
            return displayPrice;
        }

        public Boolean getGift() {
            return gift;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        /**
         * Same shape as getDeliveryNumberUnitDisplay, but reads goodsNumber: "10" with no unit
         * name gives only the label and "10".
         */
        public String getGoodsNumberUnitDisplay() {
            if (!TextUtils.isEmpty(goodsNumber)) {
                if (!TextUtils.isEmpty(goodsUnitName)) {
                    return String.format("订货数：%s%s",goodsNumber,goodsUnitName);
                }
                return String.format("订货数：%s",goodsNumber);
            }
            return "";
        }

        public PictureBean getGoodsPicture() {
            return goodsPicture;
        }

        public BigDecimal getGoodsPrice() {
            return goodsPrice;
        }

        /**
         * Uses BigDecimal.toString, which keeps the scale, so a price of 12.50 with unit "kg"
         * shows the label and "￥12.50/kg". A null price gives a fixed placeholder instead of
         * throwing.
         */
        public String getGoodsPriceUnitDisplay() {
            if (goodsPrice != null) {
                if (!TextUtils.isEmpty(goodsUnitName)) {
                    return String.format("价格：￥%s/%s",goodsPrice.toString(),goodsUnitName);
                }
                return String.format("价格：￥%s",goodsPrice.toString());
            }
            return "价格：xxx";
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public Integer getGoodsSpecificationId() {
            return goodsSpecificationId;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getGoodsUnitName() {
            return goodsUnitName;
        }

        public Integer getId() {
            return id;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        /**
         * Reads displayPrice, not goodsPrice, so the subtotal is whatever value was supplied in
         * that field; nothing here computes it from price and quantity. A null value gives a
         * placeholder.
         */
        public String getSmallPriceDisplay() {
            if (displayPrice != null) {
                return String.format("小计：￥%s",displayPrice.toString());
            }
            return "小计：￥xxx";
        }

        public void setAvailableNumber(String availableNumber) {
            this.availableNumber = availableNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public void setDisplayNumber(String displayNumber) {
            this.displayNumber = displayNumber;
        }

        public void setDisplayPrice(BigDecimal displayPrice) {
            this.displayPrice = displayPrice;
        }

        public void setGift(Boolean gift) {
            this.gift = gift;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsPicture(PictureBean goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public void setGoodsPrice(BigDecimal goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
        }

        public void setGoodsSpecificationId(Integer goodsSpecificationId) {
            this.goodsSpecificationId = goodsSpecificationId;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public void setGoodsUnitName(String goodsUnitName) {
            this.goodsUnitName = goodsUnitName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Image name and URL for one order line, reached through goodsPicture.
         */
        public static class PictureBean{
            public String imageName;

            public String imageUrl;

            public String getImageName() {
                return imageName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
