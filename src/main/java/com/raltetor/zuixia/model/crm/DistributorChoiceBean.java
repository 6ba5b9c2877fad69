/*
 * Gives a stateless object Android Parcelable support. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so the two stay in step and an unpacked copy is simply an empty
 * instance.
 */
package com.raltetor.zuixia.model.crm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经销商搜索，下级经销商选择后的结果
 */
public class DistributorChoiceBean implements Parcelable {
    /**
     * createFromParcel goes through the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<DistributorChoiceBean> CREATOR = new Creator<DistributorChoiceBean>() {
        @Override
        public DistributorChoiceBean createFromParcel(Parcel in) {
            return new DistributorChoiceBean(in);
        }

        @Override
        public DistributorChoiceBean[] newArray(int size) {
            return new DistributorChoiceBean[size];
        }
    };

    public DistributorChoiceBean() {

    }


    public DistributorChoiceBean(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
