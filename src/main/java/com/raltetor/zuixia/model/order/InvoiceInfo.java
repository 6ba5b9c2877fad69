/*
 * Carries invoice details as eight String fields and makes them Parcelable so they can pass
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read back by position. CREATOR connects that
 * constructor to the framework's unparceling.
 */
package com.raltetor.zuixia.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInfo implements Parcelable {
    public String invoiceType;
    public String invoiceTypeName;
    public String invoiceTitle;
    public String taxpayerIdentificationNumber;
    public String invoiceAddress;
    public String invoicePhone;
    public String invoiceBank;
    public String invoiceAccountNumber;

    /**
     * Sets only the type. The other seven fields stay null until a setter fills them.
     */
    public InvoiceInfo(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later field shifts into the wrong slot. writeString
     * accepts null and readString returns null, so unset fields survive the round trip.
     */
    public InvoiceInfo(Parcel in) {
        invoiceType = in.readString();
        invoiceTypeName = in.readString();
        invoiceTitle = in.readString();
        taxpayerIdentificationNumber = in.readString();
        invoiceAddress = in.readString();
        invoicePhone = in.readString();
        invoiceBank = in.readString();
        invoiceAccountNumber = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances. newArray
     * supplies typed arrays when an array of these objects is unparceled.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

    public String getInvoiceAccountNumber() {
        return invoiceAccountNumber;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceBank() {
        return invoiceBank;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public void setInvoiceAccountNumber(String invoiceAccountNumber) {
        this.invoiceAccountNumber = invoiceAccountNumber;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceBank(String invoiceBank) {
        this.invoiceBank = invoiceBank;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    public InvoiceInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout and must match the Parcel constructor field for
        // field.
        dest.writeString(invoiceType);
        dest.writeString(invoiceTypeName);
        dest.writeString(invoiceTitle);
        dest.writeString(taxpayerIdentificationNumber);
        dest.writeString(invoiceAddress);
        dest.writeString(invoicePhone);
        dest.writeString(invoiceBank);
        dest.writeString(invoiceAccountNumber);
    }
}
