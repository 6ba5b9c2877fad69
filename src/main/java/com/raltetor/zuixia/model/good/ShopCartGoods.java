/*
 * Groups a goods's cart lines under one groupId, together with the name and image shown for the
 * group, and carries the group through a Parcel. writeToParcel writes the three strings and then
 * the typed list. CREATOR rebuilds the group in that same order through the public constructor.
 */
package com.raltetor.zuixia.model.good;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One group of the cart: a goods with its picture and name, and its lines (each Goods of the group
 * carries the same groupId).
 */
public class ShopCartGoods implements Parcelable {
    public String groupId;
    public String name;
    public String imgUrl;
    public List<Goods> goodsList;

    public ShopCartGoods(String groupId, String name, String imgUrl, List<Goods> goodsList) {
        this.groupId = groupId;
        this.name = name;
        this.imgUrl = imgUrl;
        this.goodsList = goodsList;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(imgUrl);
        // writeTypedList writes each element through Goods's own writeToParcel. It pairs with
        // createTypedArrayList(Goods.CREATOR) on the read side.
        dest.writeTypedList(goodsList);
    }

    public static final Creator<ShopCartGoods> CREATOR = new Creator<ShopCartGoods>() {
        @Override
        public ShopCartGoods createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls fill groupId,
            // name and imgUrl in the order written. Reordering the constructor's parameters would
            // mix them up. A list written as null comes back as null.
            return new ShopCartGoods(in.readString(), in.readString(), in.readString(), in.createTypedArrayList(Goods.CREATOR));
        }

        @Override
        public ShopCartGoods[] newArray(int size) {
            return new ShopCartGoods[size];
        }
    };
}
