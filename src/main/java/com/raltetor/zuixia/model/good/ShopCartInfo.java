/*
 * A cart holding its goods list, customer id, total price, and kind and item counts, passed
 * between Android components as a Parcelable. Each list element is parcelled by ShopCartGoods
 * itself. The write and read sides must keep the same field order.
 */
package com.raltetor.zuixia.model.good;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 最外层对象描述
 */
public class ShopCartInfo implements Parcelable {

    /**
     * A null list comes back as null: writeTypedList writes a marker for it, and
     * createTypedArrayList returns null when it reads that marker.
     */
    public ArrayList<ShopCartGoods> shopCartGoodsList;

    public Integer customerId;

    public BigDecimal totalPrice;

    /**
     * A primitive, so a fresh or default-built object reports 0 rather than null; the same holds
     * for totalCount.
     */
    public int kindCount;

    public int totalCount;

    public ShopCartInfo() {
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public int getKindCount() {
        return kindCount;
    }

    public ArrayList<ShopCartGoods> getShopCartGoodsList() {
        return shopCartGoodsList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setKindCount(int kindCount) {
        this.kindCount = kindCount;
    }

    public void setShopCartGoodsList(ArrayList<ShopCartGoods> shopCartGoodsList) {
        this.shopCartGoodsList = shopCartGoodsList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the format the Parcel constructor reads; each list element is written by
     * its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.shopCartGoodsList);
        parcel.writeValue(this.customerId);
        parcel.writeSerializable(this.totalPrice);
        parcel.writeInt(this.kindCount);
        parcel.writeInt(this.totalCount);
    }

    /**
     * Mirrors writeToParcel step by step; ShopCartGoods.CREATOR rebuilds each list element.
     */
    public ShopCartInfo(Parcel in) {
        this.shopCartGoodsList = in.createTypedArrayList(ShopCartGoods.CREATOR);
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.kindCount = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Creator<ShopCartInfo> CREATOR = new Creator<ShopCartInfo>() {
        @Override
        public ShopCartInfo createFromParcel(Parcel source) {
            return new ShopCartInfo(source);
        }

        @Override
        public ShopCartInfo[] newArray(int size) {
            return new ShopCartInfo[size];
        }
    };
}
