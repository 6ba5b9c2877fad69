/*
 * Carries one page of visit records, together with the paging counters that came with that page,
 * so it can be passed between Android components as a Parcel. The outer bean holds the counters
 * and a list of VisitRecordItem. Each item holds one visit's customer, location and timing strings
 * plus a list of PictureBean images. Serialization runs top down: the outer writeToParcel writes
 * its ints, a byte for count, then the typed list, which calls each item's writeToParcel, which in
 * turn writes its pictures. The Parcel constructors read everything back in the same order through
 * the CREATOR fields, and items add display getters that turn empty fields into blank or
 * placeholder text.
 */
package com.raltetor.zuixia.model.outworker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.raltetor.zuixia.common.enums.VisitRecordStatusEnum;
import com.raltetor.zuixia.common.enums.VisitTypeEnum;

import java.util.List;

/**
 * Fields are public and also have getters and setters, so both routes change the same state;
 * nothing here checks that startRow, endRow and total agree with pageNum and pageSize.
 */
public class VisitRecordListBean implements Parcelable {
    public int pageNum; //第几页
    public int pageSize; //一页多少行
    public int startRow; //第一行
    public int endRow; //最后一行
    public int total; //总数
    /**
     * Travels through the parcel as a single byte, 1 for true and 0 for false, because Parcel
     * writes it with writeByte rather than as a boolean.
     */
    public boolean count;

    /**
     * May be null: writeTypedList then writes a null marker and createTypedArrayList gives back
     * null, so callers of getList must handle null as well as an empty list.
     */
    public List<VisitRecordItem> list;

    public int getEndRow() {
        return endRow;
    }

    public List<VisitRecordItem> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public boolean isCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setList(List<VisitRecordItem> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One visit row. visitStatus and visitType hold stored values that the display getters pass
     * through enum lookups, while the other strings are shown as received.
     */
    public static class VisitRecordItem implements Parcelable{
        public int id;
        public String visitStatus; // 拜访的状态
        public String salerName;
        public String areaName;
        public String customerType;
        public String customerName;
        public String customerLevel;
        public String customerChannel;
        public String customerAddress;
        public String visitType; // 拜访的类型
        public String leaveLocation;
        public String arrivalLocation;
        public String leaveDeviation;
        public String arrivalDeviation;
        public String arrivalTime;
        public String leaveTime;
        public String lengthOfTime;
        public String message;
        public String visitDate; // 拜访的日期
        public List<PictureBean> pictures;
        public PictureBean customerPicture;

        /**
         * Reads must follow exactly the order writeToParcel writes: id, the eighteen strings from
         * visitStatus to visitDate, then pictures. A Parcel has no field names, so swapping two
         * reads would put one field's value into another without any error.
         */
        public VisitRecordItem(Parcel in) {
            id = in.readInt();
            visitStatus = in.readString();
            salerName = in.readString();
            areaName = in.readString();
            customerType = in.readString();
            customerName = in.readString();
            customerLevel = in.readString();
            customerChannel = in.readString();
            customerAddress = in.readString();
            visitType = in.readString();
            leaveLocation = in.readString();
            arrivalLocation = in.readString();
            leaveDeviation = in.readString();
            arrivalDeviation = in.readString();
            arrivalTime = in.readString();
            leaveTime = in.readString();
            lengthOfTime = in.readString();
            message = in.readString();
            visitDate = in.readString();
            pictures = in.createTypedArrayList(PictureBean.CREATOR);
        }

        /**
         * Leaves every field at its default: id is 0 and all references are null, so the display
         * getters fall back to their empty or placeholder results.
         */
        public VisitRecordItem() {
        }

        public String getAreaName() {
            return areaName;
        }

        public String getArrivalDeviation() {
            return arrivalDeviation;
        }

        public String getArrivalLocation() {
            return arrivalLocation;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getCustomerChannel() {
            return customerChannel;
        }

        public String getCustomerLevel() {
            return customerLevel;
        }

        public String getCustomerName() {
            return customerName;
        }

        public PictureBean getCustomerPicture() {
            return customerPicture;
        }

        public String getCustomerType() {
            return customerType;
        }

        public int getId() {
            return id;
        }

        public String getLeaveDeviation() {
            return leaveDeviation;
        }

        public String getLeaveLocation() {
            return leaveLocation;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public String getLengthOfTime() {
            return lengthOfTime;
        }

        public String getMessage() {
            return message;
        }

        public List<PictureBean> getPictures() {
            return pictures;
        }

        public String getSalerName() {
            return salerName;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getVisitStatus() {
            return visitStatus;
        }

        public String getVisitType() {
            return visitType;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setArrivalDeviation(String arrivalDeviation) {
            this.arrivalDeviation = arrivalDeviation;
        }

        public void setArrivalLocation(String arrivalLocation) {
            this.arrivalLocation = arrivalLocation;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public void setCustomerChannel(String customerChannel) {
            this.customerChannel = customerChannel;
        }

        public void setCustomerLevel(String customerLevel) {
            this.customerLevel = customerLevel;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerPicture(PictureBean customerPicture) {
            this.customerPicture = customerPicture;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLeaveDeviation(String leaveDeviation) {
            this.leaveDeviation = leaveDeviation;
        }

        public void setLeaveLocation(String leaveLocation) {
            this.leaveLocation = leaveLocation;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public void setLengthOfTime(String lengthOfTime) {
            this.lengthOfTime = lengthOfTime;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPictures(List<PictureBean> pictures) {
            this.pictures = pictures;
        }

        public void setSalerName(String salerName) {
            this.salerName = salerName;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setVisitStatus(String visitStatus) {
            this.visitStatus = visitStatus;
        }

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }

        /**
         * 获取客户的地址 可能为空
         */
        public String getCustomerAddressDisplay(){
            // TextUtils.isEmpty treats null and "" alike, so a null address comes back as "" and
            // can go straight into a text view without a null check.
            if (!TextUtils.isEmpty(customerAddress)){
                return customerAddress;
            }else {
                return "";
            }
        }

        /**
         * 获取客户的名称显示 为空时显示默认文字
         */
        public String getCustomerNameDisplay(){
            if (!TextUtils.isEmpty(customerName)){
                return customerName;
            } else {
                // Fixed placeholder text returned whenever customerName is null or empty.
                return "\u6682\u65e0\u540d\u79f0";
            }
        }

        /**
         * 客户的区域与渠道
         */
        public String getCustomerAreaAndChanelDisplay(){
            // Worked cases: areaName "East" with customerChannel "Retail" gives "East | Retail";
            // only "East" gives "East"; only "Retail" gives "Retail"; both empty gives "".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(areaName)){
                sb.append(areaName);
            }

            //得到到区域之后如果存在渠道 就应该是中间再加个 |
            if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(customerChannel)){
                sb.append(" | ");
            }

            if (!TextUtils.isEmpty(customerChannel)){
                sb.append(customerChannel);
            }

            return sb.toString();
        }

        /**
         * 拜访日期以及拜访类型
         * @return 日期 + | 类型
         *         类型
         */
        public String getVisitDateAndTypeDisplay() {
            // With visitDate "D" and a visitType value T, the result is "D | " followed by the
            // name that VisitTypeEnum returns for T. With only the date it is "D", with only the
            // type it is that name, and with neither it is "".
            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(visitDate)){
                sb.append(visitDate);
            }

            //如果在日期之后 还有类型 那么就要在他们之间再加一个 |
            if (!TextUtils.isEmpty(visitDate) && !TextUtils.isEmpty(visitType)){
                sb.append(" | ");
            }

            if (!TextUtils.isEmpty(visitType)){
                // The stored visitType is looked up through VisitTypeEnum.getNameByEnumName, and
                // the lookup's result is appended in place of the raw value.
                sb.append(VisitTypeEnum.getNameByEnumName(visitType));
            }

            return sb.toString();
        }

        /**
         *  拜访日期显示
         */
        public String getVisitDateDisplay(){
            if (!TextUtils.isEmpty(visitDate)) {
                return visitDate;
            }else {
                // Fixed placeholder text returned when visitDate is null or empty.
                return "\u6682\u65e0";
            }
        }

        /**
         * The enum lookup is reached only for a non-empty visitStatus, so
         * VisitRecordStatusEnum.getNameByCode is never called with null or "". An empty status
         * yields "".
         */
        public String getVisitStatusDisplay() {
            if (!TextUtils.isEmpty(visitStatus)) {
                return VisitRecordStatusEnum.getNameByCode(visitStatus);
            } else {
                return "";
            }
        }

        /**
         *  用时显示
         */
        public String getLengthOfTimeDisplay(){
            if (!TextUtils.isEmpty(lengthOfTime)) {
                // The %s slot receives lengthOfTime after a fixed label. When lengthOfTime is
                // empty the whole result is "", so the label never appears alone.
                return String.format("\u7528\u65f6\uff1a%s", lengthOfTime);
            }else {
                return "";
            }
        }

        @Override
        public int describeContents() {
            // 0 because the item holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the contract with the Parcel constructor above; adding a field means
            // adding it at the same position in both places.
            dest.writeInt(id);
            dest.writeString(visitStatus);
            dest.writeString(salerName);
            dest.writeString(areaName);
            dest.writeString(customerType);
            dest.writeString(customerName);
            dest.writeString(customerLevel);
            dest.writeString(customerChannel);
            dest.writeString(customerAddress);
            dest.writeString(visitType);
            dest.writeString(leaveLocation);
            dest.writeString(arrivalLocation);
            dest.writeString(leaveDeviation);
            dest.writeString(arrivalDeviation);
            dest.writeString(arrivalTime);
            dest.writeString(leaveTime);
            dest.writeString(lengthOfTime);
            dest.writeString(message);
            dest.writeString(visitDate);
            // writeTypedList writes the list size and then each PictureBean through its own
            // writeToParcel. createTypedArrayList with PictureBean.CREATOR reads it back in the
            // constructor.
            dest.writeTypedList(pictures);
        }

        /**
         * Passed to createTypedArrayList by the outer bean's Parcel constructor to rebuild each
         * item; newArray supplies correctly typed arrays.
         */
        public static final Creator<VisitRecordItem> CREATOR = new Creator<VisitRecordItem>() {
            @Override
            public VisitRecordItem createFromParcel(Parcel in) {
                return new VisitRecordItem(in);
            }

            @Override
            public VisitRecordItem[] newArray(int size) {
                return new VisitRecordItem[size];
            }
        };

        /**
         * One image reference: a name and a URL string, both possibly null.
         */
        public static class PictureBean implements Parcelable {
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // imageName is written before imageUrl, matching the read order in
                // PictureBean(Parcel).
                dest.writeString(imageName);
                dest.writeString(imageUrl);
            }

            public PictureBean() {
            }

            public PictureBean(Parcel in) {
                // Reads in the same order writeToParcel wrote; reversing these two would swap name
                // and URL.
                imageName = in.readString();
                imageUrl = in.readString();
            }

            public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
                @Override
                public PictureBean createFromParcel(Parcel in) {
                    return new PictureBean(in);
                }

                @Override
                public PictureBean[] newArray(int size) {
                    return new PictureBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is pageNum, pageSize, startRow, endRow, total, count, list;
        // VisitRecordListBean(Parcel) relies on exactly this sequence.
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeInt(startRow);
        dest.writeInt(endRow);
        dest.writeInt(total);
        // A boolean becomes 1 or 0 so it fits the byte that the constructor reads back.
        dest.writeByte((byte) (count ? 1 : 0));
        dest.writeTypedList(list);
    }

    public VisitRecordListBean() {
    }

    /**
     * Mirrors writeToParcel step by step; the list comes last and is rebuilt item by item through
     * VisitRecordItem.CREATOR.
     */
    public VisitRecordListBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        startRow = in.readInt();
        endRow = in.readInt();
        total = in.readInt();
        // Any non-zero byte counts as true, so 1 written for true always reads back as true.
        count = in.readByte() != 0;
        list = in.createTypedArrayList(VisitRecordItem.CREATOR);
    }

    /**
     * Parcelable requires this static field to recreate the bean from a Parcel and to make arrays
     * of it.
     */
    public static final Creator<VisitRecordListBean> CREATOR = new Creator<VisitRecordListBean>() {
        @Override
        public VisitRecordListBean createFromParcel(Parcel in) {
            return new VisitRecordListBean(in);
        }

        @Override
        public VisitRecordListBean[] newArray(int size) {
            return new VisitRecordListBean[size];
        }
    };
}
