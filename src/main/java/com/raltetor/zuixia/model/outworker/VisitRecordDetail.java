/*
 * Carries the details of one visit record and turns its raw fields into display text. Fields are
 * filled through the public fields or setters. The Display methods read them and fall back to a
 * dash or a Chinese placeholder when a value is null or empty. The two deviation methods also take
 * a Context to load a string resource. The object, including its picture list and customer
 * picture, is Parcelable, and writeToParcel and the Parcel constructor share one field order.
 */
package com.raltetor.zuixia.model.outworker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.VisitTypeEnum;
import com.raltetor.zuixia.lib.base.util.StringUtils;
import com.raltetor.zuixia.model.PictureBean;

import java.util.List;
import java.util.Locale;

/**
 * 访问记录详情
 */
public class VisitRecordDetail implements Parcelable {

    /**
     * A primitive int, so an unset id is 0 rather than null; it is parceled with writeInt and
     * readInt.
     */
    public int id;
    public String visitStatus;
    public String visitStatusName;
    public String salerName;
    public String areaName;
    public String customerType;
    public String customerName;
    public String customerLevel;
    public String customerChannel;
    public String customerAddress;
    public String visitType;
    public String leaveLocation;
    public String arrivalLocation;
    /**
     * The deviation fields stay raw strings; only the Display methods below pass them through
     * StringUtils.splitInt and treat a result of "-1" as a location exception.
     */
    public String leaveDeviation;
    public String arrivalDeviation;
    public String arrivalTime;    //到达时间
    public String leaveTime;      //离开时间
    public String lengthOfTime;    //拜访时长
    public String message;
    public String visitDate;
    /**
     * May be null; getPicturesSizeDisplay counts null as zero pictures, and the typed-list parcel
     * calls bring a null list back as null.
     */
    public List<PictureBean> pictures;
    public PictureBean customerPicture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getVisitStatusName() {
        return visitStatusName;
    }

    public void setVisitStatusName(String visitStatusName) {
        this.visitStatusName = visitStatusName;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getCustomerChannel() {
        return customerChannel;
    }

    public void setCustomerChannel(String customerChannel) {
        this.customerChannel = customerChannel;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getLeaveLocation() {
        return leaveLocation;
    }

    public void setLeaveLocation(String leaveLocation) {
        this.leaveLocation = leaveLocation;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public String getLeaveDeviation() {
        return leaveDeviation;
    }

    public void setLeaveDeviation(String leaveDeviation) {
        this.leaveDeviation = leaveDeviation;
    }

    public String getArrivalDeviation() {
        return arrivalDeviation;
    }

    public void setArrivalDeviation(String arrivalDeviation) {
        this.arrivalDeviation = arrivalDeviation;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLengthOfTime() {
        return lengthOfTime;
    }

    public void setLengthOfTime(String lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public List<PictureBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public PictureBean getCustomerPicture() {
        return customerPicture;
    }

    public void setCustomerPicture(PictureBean customerPicture) {
        this.customerPicture = customerPicture;
    }

    /**
     * TextUtils.isEmpty is true for both null and the empty string, so either gives the dash; any
     * other value, even one made only of spaces, is returned as is.
     */
    public String getSalerNameDisplay() {
        if (!TextUtils.isEmpty(salerName)) {
            return salerName;
        } else {
            return "—";
        }
    }

    /**
     * Falls back to "暂无名称" ("no name yet") instead of a dash.
     */
    public String getCustomerNameDisplay() {
        if (!TextUtils.isEmpty(customerName)) {
            return customerName;
        } else {
            return "暂无名称";
        }
    }

    /**
     * Same pattern, with "暂无地址" ("no address yet") as the fallback.
     */
    public String getCustomerAddressDisplay() {
        if (!TextUtils.isEmpty(customerAddress)) {
            return customerAddress;
        } else {
            return "暂无地址";
        }
    }

    public String getCustomerChannelDisplay() {
        if (!TextUtils.isEmpty(customerChannel)) {
            return customerChannel;
        } else {
            return "—";
        }
    }

    /**
     * A non-empty visitType is passed to VisitTypeEnum.getNameByEnumName and that result is
     * returned; only a null or empty value gets the dash here.
     */
    public String getVisitTypeDispaly() {
        if (!TextUtils.isEmpty(visitType)) {
            return VisitTypeEnum.getNameByEnumName(visitType);
        } else {
            return "—";
        }
    }


    /**
     * Arrival, leave and duration texts are shown exactly as stored, with no parsing or
     * reformatting; only null or empty is replaced by the dash.
     */
    public String getArrivalTimeDisplay() {
        if (!TextUtils.isEmpty(arrivalTime)) {
            return arrivalTime;
        } else {
            return "—";
        }
    }

    public String getLeaveTimeDisplay() {
        if (!TextUtils.isEmpty(leaveTime)) {
            return leaveTime;
        } else {
            return "—";
        }
    }

    public String getLengthOfTimeDisplay() {
        if (!TextUtils.isEmpty(lengthOfTime)) {
            return lengthOfTime;
        } else {
            return "—";
        }
    }

    //离开详情
    public String getLeaveDeviationDisplay(Context context) {
        // The raw leave deviation is first passed through StringUtils.splitInt, and the branches
        // below test that result, not the stored field.
        String location = StringUtils.splitInt(leaveDeviation);

        // A non-empty result other than "-1" becomes a distance text, so a result of "35" gives
        // "距客户位置35米" (35 meters from the customer's location).
        if (!TextUtils.isEmpty(location) && !TextUtils.equals(location, "-1")) {
            return String.format("距客户位置%s米", location);
        } else {
            // "-1" selects the location-exception string resource, which is why the Context is
            // needed; a null or empty result gives an empty string.
            if (TextUtils.equals(location, "-1")) {
                return context.getString(R.string.label_location_exception);
            } else {
                return "";
            }
        }
    }

    //拜访详情
    public String getArrivalDeviationDisplay(Context context) {
        // Same steps as getLeaveDeviationDisplay, applied to arrivalDeviation: a distance text,
        // the location-exception resource for "-1", or an empty string.
        String location = StringUtils.splitInt(arrivalDeviation);

        if (!TextUtils.isEmpty(location) && !TextUtils.equals(location, "-1")) {
            return String.format("距客户位置%s米", location);
        } else {
            if (TextUtils.equals(location, "-1")) {
                return context.getString(R.string.label_location_exception);
            } else {
                return "";
            }
        }
    }

    /**
     * Falls back to "暂无备注" ("no remark yet") when the message is null or empty.
     */
    public String getMessageDisplay() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "暂无备注";
        }
    }


    /**
     * Counts the pictures, treating a null list as 0, and adds the picture unit, so three pictures
     * give "3张".
     */
    public String getPicturesSizeDisplay() {
        int size = 0;
        if (pictures != null) {
            size = pictures.size();
        }

        // Locale.CHINA fixes how %d is rendered, so the digits do not depend on the device's
        // default locale.
        String display = String.format(Locale.CHINA, "%d张", size);
        return display;
    }

    @Override
    public int describeContents() {
        // Returns zero, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. A new field needs a
        // write here and a read at the same position there, or every later value is read into the
        // wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.visitStatus);
        dest.writeString(this.visitStatusName);
        dest.writeString(this.salerName);
        dest.writeString(this.areaName);
        dest.writeString(this.customerType);
        dest.writeString(this.customerName);
        dest.writeString(this.customerLevel);
        dest.writeString(this.customerChannel);
        dest.writeString(this.customerAddress);
        dest.writeString(this.visitType);
        dest.writeString(this.leaveLocation);
        dest.writeString(this.arrivalLocation);
        dest.writeString(this.leaveDeviation);
        dest.writeString(this.arrivalDeviation);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.leaveTime);
        dest.writeString(this.lengthOfTime);
        dest.writeString(this.message);
        dest.writeString(this.visitDate);
        // writeTypedList writes a count and then each PictureBean through its own writeToParcel; a
        // null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.pictures);
        // writeParcelable also stores the class name of customerPicture, which readParcelable
        // needs in order to find its CREATOR; a null picture is written and read back as null.
        dest.writeParcelable(this.customerPicture, flags);
    }

    /**
     * Leaves all references null and id at 0; it has to be written out because the Parcel
     * constructor removes the implicit one.
     */
    public VisitRecordDetail() {
    }

    public VisitRecordDetail(Parcel in) {
        this.id = in.readInt();
        this.visitStatus = in.readString();
        this.visitStatusName = in.readString();
        this.salerName = in.readString();
        this.areaName = in.readString();
        this.customerType = in.readString();
        this.customerName = in.readString();
        this.customerLevel = in.readString();
        this.customerChannel = in.readString();
        this.customerAddress = in.readString();
        this.visitType = in.readString();
        this.leaveLocation = in.readString();
        this.arrivalLocation = in.readString();
        this.leaveDeviation = in.readString();
        this.arrivalDeviation = in.readString();
        this.arrivalTime = in.readString();
        this.leaveTime = in.readString();
        this.lengthOfTime = in.readString();
        this.message = in.readString();
        this.visitDate = in.readString();
        // The PictureBean CREATOR builds each list element, matching writeTypedList above; the
        // result is an ArrayList or null.
        this.pictures = in.createTypedArrayList(PictureBean.CREATOR);
        // PictureBean's class loader is used to resolve the class name stored by writeParcelable.
        this.customerPicture = in.readParcelable(PictureBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a VisitRecordDetail through
     * the Parcel constructor; newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<VisitRecordDetail> CREATOR = new Parcelable.Creator<VisitRecordDetail>() {
        @Override
        public VisitRecordDetail createFromParcel(Parcel source) {
            return new VisitRecordDetail(source);
        }

        @Override
        public VisitRecordDetail[] newArray(int size) {
            return new VisitRecordDetail[size];
        }
    };
}
