package com.raltetor.zuixia.model.good;

import java.math.BigDecimal;
import java.util.List;

/**
 * The goods of one category. categoryName is set by the goods list as the key it caches the bean
 * under.
 */
public class GoodListBean {
    public List<GoodItemBean> list;
    /**
     * Not part of the response. If it is left unset, the bean has no key to be cached or matched
     * under.
     */
    public String categoryName;

    public List<GoodItemBean> getList() {
        return list;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * One goods item; buyCount is the count the user has put in the cart.
     */
    public static class GoodItemBean {
        public Integer id;
        public String name;
        public String firstPictureUrl;
        /**
         * Boxed, so a missing minimum order quantity or stock count stays null instead of reading
         * as 0.
         */
        public Integer minimumOrderQuantity;
        public Integer availableNumber;
        /**
         * BigDecimal keeps the price exact for display and totals.
         */
        public BigDecimal orderGoodsPrice;
        public String specifications;
        /**
         * Cart state kept on the item itself. It is primitive, so it starts at 0 for every freshly
         * loaded item.
         */
        public int buyCount;
        public String goodsUnitName;
        /**
         * A GoodStatusEnum name; OFF is off the shelf.
         */
        public String status;
        public String labelName;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFirstPictureUrl() {
            return firstPictureUrl;
        }

        public Integer getMinimumOrderQuantity() {
            return minimumOrderQuantity;
        }

        public Integer getAvailableNumber() {
            return availableNumber;
        }

        public BigDecimal getOrderGoodsPrice() {
            return orderGoodsPrice;
        }

        public String getSpecifications() {
            return specifications;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getGoodsUnitName() {
            return goodsUnitName;
        }

        public String getStatus() {
            return status;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
