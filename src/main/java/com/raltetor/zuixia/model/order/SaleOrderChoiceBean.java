package com.raltetor.zuixia.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing; both
 * must change together if fields are added.
 */
public class SaleOrderChoiceBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public SaleOrderChoiceBean() {
    }

    protected SaleOrderChoiceBean(Parcel in) {
    }

    /**
     * Required by Parcelable so the bean can travel in an Intent or Bundle; newArray only sizes
     * the array.
     */
    public static final Parcelable.Creator<SaleOrderChoiceBean> CREATOR = new Parcelable.Creator<SaleOrderChoiceBean>() {
        @Override
        public SaleOrderChoiceBean createFromParcel(Parcel source) {
            return new SaleOrderChoiceBean(source);
        }

        @Override
        public SaleOrderChoiceBean[] newArray(int size) {
            return new SaleOrderChoiceBean[size];
        }
    };
}
