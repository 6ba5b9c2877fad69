/*
 * Parcelable bean with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. The two stay in step, so a round trip through CREATOR yields a new, empty instance.
 */
package com.raltetor.zuixia.model.crm;

import android.os.Parcel;
import android.os.Parcelable;

/*
*选择门店model
*/
public class StoreChoiceBean implements Parcelable {

    public static final Creator<StoreChoiceBean> CREATOR = new Creator<StoreChoiceBean>() {
        @Override
        public StoreChoiceBean createFromParcel(Parcel in) {
            return new StoreChoiceBean(in);
        }

        @Override
        public StoreChoiceBean[] newArray(int size) {
            return new StoreChoiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StoreChoiceBean() {
    }

    protected StoreChoiceBean(Parcel in) {
    }
}
