/*
 * A product record with pricing, stock, order count and display helpers, passed between Android
 * components as a Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must list the same fields in the same order. CREATOR links that constructor to the
 * framework. deepClone builds its copy through the thirteen-argument constructor. The getters for
 * unit name and specifications return fallback text when the value is empty.
 */
package com.raltetor.zuixia.model.good;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

public class Goods implements Parcelable{

    /**
     *商品分组ID
     */
    public String groupId;

    /**
     * id
     */
    public String id;

    /**
     * 商品图片uri
     */
    public String imgUrl;

    /**
     * 商品名字
     */
    public String name;

    /**
     * 最小发货量
     */
    public Integer leastCount;

    /**
     * 库存量
     */
    public Integer stockCount;

    /**
     * Nullable; it goes through the Parcel as a Serializable, not as a primitive.
     */
    public BigDecimal price;

    /**
     * 颜色
     */
    public String color;

    /**
     * 规格
     */
    public String specifications;

    /**
     * 已下单数量
     */
    public int buyCount;

    /**
     * 标签名称
     */
    public String labelName;

    /**
     * 该字段作用是区分商品属于哪一个分类
     */
    public String categoryName;

    /**
     * 商品状态
     */
    public String goodStatus;

    /**
     * 页面点击的位置
     */
    public int index;

    /**
     * Only getGoodsUnitNameDisplay turns a null value into an empty string; the plain getter
     * returns it as it is.
     */
    public String goodsUnitName;

    public Goods() {
    }



    /**
     * Sets every field except categoryName and index, which stay at null and 0.
     */
    public Goods(String groupId, String id, String imgUrl, String name, Integer leastCount, Integer stockCount, BigDecimal price, String color, String specifications, int buyCount, String labelName, String goodsUnitName, String goodStatus) {
        this.groupId = groupId;
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.leastCount = leastCount;
        this.stockCount = stockCount;
        this.price = price;
        this.color = color;
        this.specifications = specifications;
        this.buyCount = buyCount;
        this.labelName = labelName;
        this.goodsUnitName = goodsUnitName;
        this.goodStatus = goodStatus;
    }

    /**
     * Built on the thirteen-argument constructor, so the copy has categoryName null and index 0
     * whatever this object holds. The other fields share references with this object, and all of
     * them are immutable types.
     */
    public Goods deepClone() {
        return new Goods(groupId, id, imgUrl, name, leastCount, stockCount, price, color, specifications, buyCount,
                labelName, goodsUnitName, goodStatus);
    }

    public int getBuyCount() {
        return buyCount;
    }


    public String getCategoryName() {
        return categoryName;
    }

    public String getColor() {
        return color;
    }



    public String getGoodStatus() {
        return goodStatus;
    }

    public String getGoodsUnitName() {
        return goodsUnitName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers always get a non-null string they can
     * concatenate.
     */
    public String getGoodsUnitNameDisplay() {
        if (!TextUtils.isEmpty(goodsUnitName)) {
            return goodsUnitName;
        }
        return "";
    }



    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getLabelName() {
        return labelName;
    }

    /**
     * Lowers the minimum quantity by one when it is above one: 5 gives 4, while 1, 0 or a negative
     * value comes back unchanged. leastCount must be non-null, because the comparison unboxes it.
     */
    public Integer getLeaseCountIncrease() {
        if (leastCount > 1) {
            return leastCount-1;
        }
        return leastCount;
    }

    public Integer getLeastCount() {
        return leastCount;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * A null or empty value is replaced by a fixed placeholder text, so this never returns null.
     */
    public String getSpecifications() {
        if (TextUtils.isEmpty(specifications)) {
            return "暂无规格";
        }
        return specifications;
    }

    public Integer getStockCount() {
        return stockCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }


    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public void setGoodStatus(String goodStatus) {
        this.goodStatus = goodStatus;
    }

    public void setGoodsUnitName(String goodsUnitName) {
        this.goodsUnitName = goodsUnitName;
    }



    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLeastCount(Integer leastCount) {
        this.leastCount = leastCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setStockCount(Integer stockCount) {
        this.stockCount = stockCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the format that Goods(Parcel) reads. Adding, removing or reordering
     * a field needs the same change there. writeValue records a type tag, so a null Integer comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.groupId);
        parcel.writeString(this.id);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.name);
        parcel.writeValue(this.leastCount);
        parcel.writeValue(this.stockCount);
        parcel.writeSerializable(this.price);
        parcel.writeString(this.color);
        parcel.writeString(this.specifications);
        parcel.writeInt(this.buyCount);
        parcel.writeString(this.labelName);
        parcel.writeString(this.goodsUnitName);
        parcel.writeString(this.goodStatus);
        parcel.writeInt(this.index);
        parcel.writeString(this.categoryName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later read.
     */
    public Goods(Parcel in) {
        this.groupId = in.readString();
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.name = in.readString();
        this.leastCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stockCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (BigDecimal) in.readSerializable();
        this.color = in.readString();
        this.specifications = in.readString();
        this.buyCount = in.readInt();
        this.labelName = in.readString();
        this.goodsUnitName = in.readString();
        this.goodStatus = in.readString();
        this.index = in.readInt();
        this.categoryName = in.readString();
    }

    /**
     * The framework finds this static field by name, both to rebuild Goods from a Parcel and to
     * make typed arrays.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

}
