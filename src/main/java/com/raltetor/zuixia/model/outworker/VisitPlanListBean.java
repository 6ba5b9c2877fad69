/*
 * Models a page of visit plans. An outer bean with planned, finished and added counts wraps a
 * paging object, and that object's list holds one VisitItem per visit, each of which may carry a
 * PictureBean. All four levels are Parcelable, and each level writes its child through the child's
 * own writeToParcel, so a whole page moves through one Parcel. VisitItem also builds row display
 * text, putting fixed placeholder wording in place of any missing name, address, contact or day
 * count.
 */
package com.raltetor.zuixia.model.outworker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * The three counters are primitive ints, so they default to 0 when never set, while visitPlans
 * stays null.
 */
public class VisitPlanListBean implements Parcelable {

    /**
     * 总规划数
     */
    public int planNumber;
    /**
     * 完成数
     */
    public int finishNumber;
    /**
     * 加点数
     */
    public int tempNumber;
    /**
     * Null until a page is set; writeParcelable and readParcelable carry a null through as null.
     */
    public VisitPlanList visitPlans;

    public int getFinishNumber() {
        return finishNumber;
    }

    public int getPlanNumber() {
        return planNumber;
    }

    public int getTempNumber() {
        return tempNumber;
    }

    public VisitPlanList getVisitPlans() {
        return visitPlans;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public void setPlanNumber(int planNumber) {
        this.planNumber = planNumber;
    }

    public void setTempNumber(int tempNumber) {
        this.tempNumber = tempNumber;
    }

    public void setVisitPlans(VisitPlanList visitPlans) {
        this.visitPlans = visitPlans;
    }

    public VisitPlanListBean() {
    }

    /**
     * Reads planNumber, finishNumber and tempNumber, then the nested page, matching writeToParcel.
     * The VisitPlanList class loader is passed so readParcelable can resolve the class named in
     * the parcel.
     */
    public VisitPlanListBean(Parcel in) {
        planNumber = in.readInt();
        finishNumber = in.readInt();
        tempNumber = in.readInt();
        visitPlans = in.readParcelable(VisitPlanList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the nested object's class name before its content and passes flags
     * on to it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planNumber);
        dest.writeInt(finishNumber);
        dest.writeInt(tempNumber);
        dest.writeParcelable(visitPlans, flags);
    }

    /**
     * Android uses this CREATOR to rebuild the outer bean, which in turn rebuilds the page and its
     * items.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VisitPlanListBean> CREATOR = new Parcelable.Creator<VisitPlanListBean>() {
        @Override
        public VisitPlanListBean createFromParcel(Parcel in) {
            return new VisitPlanListBean(in);
        }

        @Override
        public VisitPlanListBean[] newArray(int size) {
            return new VisitPlanListBean[size];
        }
    };

    /**
     * Paging wrapper: total, page number and size, start and end rows and a boolean count field
     * describe the page, and list holds its items.
     */
    public static class VisitPlanList implements Parcelable {

        public int total;
        public int pageNum;
        public int pageSize;
        public int startRow;
        public int endRow;
        public boolean count;
        public List<VisitItem> list;

        public int getEndRow() {
            return endRow;
        }

        public List<VisitItem> getList() {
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

        public void setList(List<VisitItem> list) {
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

        public VisitPlanList() {
        }

        /**
         * Parcel order here is list first, then pageNum, pageSize, startRow, endRow, total and
         * count, which differs from the field declaration order. writeToParcel must follow this
         * order, not the declarations.
         */
        public VisitPlanList(Parcel in) {
            // createTypedArrayList rebuilds each element through VisitItem.CREATOR and returns
            // null if a null list was written.
            list = in.createTypedArrayList(VisitItem.CREATOR);
            pageNum = in.readInt();
            pageSize = in.readInt();
            startRow = in.readInt();
            endRow = in.readInt();
            total = in.readInt();
            // The flag travels as one byte, and any nonzero byte reads back as true.
            count = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes no class names, so every element must be read back with
            // VisitItem.CREATOR. A null list is written as a marker that reads back as null.
            dest.writeTypedList(list);
            dest.writeInt(pageNum);
            dest.writeInt(pageSize);
            dest.writeInt(startRow);
            dest.writeInt(endRow);
            dest.writeInt(total);
            // count is stored as 1 for true and 0 for false.
            dest.writeByte((byte) (count ? 1 : 0));
        }

        /**
         * Used when a VisitPlanList is read through readParcelable in the outer bean.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<VisitPlanList> CREATOR = new Parcelable.Creator<VisitPlanList>() {
            @Override
            public VisitPlanList createFromParcel(Parcel in) {
                return new VisitPlanList(in);
            }

            @Override
            public VisitPlanList[] newArray(int size) {
                return new VisitPlanList[size];
            }
        };

        /**
         * One planned visit: customer, contact, route, salesperson, location and plan data as
         * nullable fields, plus helpers that turn them into display strings.
         */
        public static class VisitItem implements Parcelable {

            public Integer id;
            public String customerCompanyName;
            public String contacts;
            public String customerCell;
            public Integer customerLevel;
            public String customerAddress;
            public String visitPlanType;
            public String visitPlanTypeName;
            public String visitUserName;
            /**
             * Boxed, so it can be null as well as true or false; writeValue and readValue keep all
             * three states.
             */
            public Boolean isPlanned;
            /**
             * 总规划数
             */
            public Integer planNumber;
            /**
             * 完成数
             */
            public Integer finishNumber;
            /**
             * 加点数
             */
            public Integer tempNumber;
            /**
             * Coordinates are BigDecimal and travel through the parcel as Serializable objects.
             */
            public BigDecimal longitude;
            public BigDecimal latitude;
            public String queryKeywords;
            /**
             * A null notPlaceOrderDay or notVisitDay selects the 从未 wording in
             * getNotVisitAndPlaceOrderDay in place of a day count.
             */
            public Integer notPlaceOrderDay;
            public Integer notVisitDay;
            public String distance;
            public PictureBean picture;
            public String customerType;
            public String customerAreaName;
            public Integer visitCustomerId;
            public Integer visitUserId;
            public Integer areaId;
            public String visitStatus;
            public Integer visitStepsId;
            public Integer visitRecordId;
            public String routeName;

            /**
             * TextUtils.isEmpty treats null and the empty string alike, so both yield "老板：暂无",
             * while a contact of "A" yields "老板：A". The route and salesperson helpers below follow
             * the same pattern with their own prefixes.
             */
            private String getContactsDisplay() {
                String text;
                if (!TextUtils.isEmpty(contacts)) {
                    text = String.format("老板：%s", contacts);
                } else {
                    text = String.format("老板：%s", "暂无");
                }
                return text;
            }

            private String getRouteNameDisplay() {
                String text;
                if (!TextUtils.isEmpty(routeName)) {
                    text = String.format("线路：%s", routeName);
                } else {
                    text = String.format("线路：%s", "暂无");
                }
                return text;
            }

            private String getVisitUserNameDisplay() {
                String text;
                if (!TextUtils.isEmpty(visitUserName)) {
                    text = String.format("业务员：%s", visitUserName);
                } else {
                    text = String.format("业务员：%s", "暂无");
                }
                return text;
            }

            /**
             * These two checks test only for null, so a count of 0 still counts as present and
             * prints as "0日未拜访" or "0日未下单".
             */
            private boolean isEmptyNotPlaceOrderDay() {
                return null == notPlaceOrderDay;
            }

            private boolean isEmptyNotVisitDay() {
                return null == notVisitDay;
            }

            public Integer getAreaId() {
                return areaId;
            }

            /**
             * Joins the contact and route labels with " | ". For example, contacts null and
             * routeName "R1" give "老板：暂无 | 线路：R1".
             */
            public String getContactAndRouteNameDisplay() {
                return String.format("%s | %s", getContactsDisplay(), getRouteNameDisplay());
            }

            /**
             * Same join, with the salesperson label in place of the route, e.g. "老板：A | 业务员：暂无"
             * when visitUserName is empty.
             */
            public String getContactAndVisitUserDisplay() {
                return String.format("%s | %s", getContactsDisplay(), getVisitUserNameDisplay());
            }

            public String getContacts() {
                return contacts;
            }

            public String getCustomerAddress() {
                return customerAddress;
            }

            /**
             * Falls back to "暂无地址" when the address is null or empty; otherwise the address is
             * returned unchanged.
             */
            public String getCustomerAddressDisplay() {
                String text;
                if (!TextUtils.isEmpty(customerAddress)) {
                    text = customerAddress;
                } else {
                    text = "暂无地址";
                }
                return text;
            }

            public String getCustomerAreaName() {
                return customerAreaName;
            }

            public String getCustomerCell() {
                return customerCell;
            }

            public String getCustomerCompanyName() {
                return customerCompanyName;
            }

            /**
             * Falls back to "暂无名称" on a null or empty name.
             */
            public String getCustomerCompanyNameDisplay() {
                String text;
                if (!TextUtils.isEmpty(customerCompanyName)) {
                    text = customerCompanyName;
                } else {
                    text = "暂无名称";
                }
                return text;
            }

            public Integer getCustomerLevel() {
                return customerLevel;
            }

            public String getCustomerType() {
                return customerType;
            }

            public String getDistance() {
                return distance;
            }

            public Integer getFinishNumber() {
                return finishNumber;
            }

            public Integer getId() {
                return id;
            }

            public BigDecimal getLatitude() {
                return latitude;
            }

            public BigDecimal getLongitude() {
                return longitude;
            }

            public Integer getNotPlaceOrderDay() {
                return notPlaceOrderDay;
            }

            /**
             * Chooses among four texts by which of the two day counts is null. With both present,
             * e.g. 3 and 10, it gives "3日未拜访 | 10日未下单". With notVisitDay null and 10 it gives
             * "从未拜访 | 10日未下单". With 3 and notPlaceOrderDay null it gives "3日未拜访 | 从未下单". With both
             * null it gives "从未拜访 | 从未下单".
             */
            public String getNotVisitAndPlaceOrderDay() {
                String text;
                if (!isEmptyNotVisitDay() && !isEmptyNotPlaceOrderDay()) {
                    text = String.format("%s日未拜访 | %s日未下单", notVisitDay, notPlaceOrderDay);
                } else if (isEmptyNotVisitDay() && !isEmptyNotPlaceOrderDay()) {
                    text = String.format("从未拜访 | %s日未下单", notPlaceOrderDay);
                } else if (!isEmptyNotVisitDay() && isEmptyNotPlaceOrderDay()) {
                    text = String.format("%s日未拜访 | 从未下单", notVisitDay);
                } else {
                    text = "从未拜访 | 从未下单";
                }
                return text;
            }

            public Integer getNotVisitDay() {
                return notVisitDay;
            }

            public PictureBean getPicture() {
                return picture;
            }

            public Integer getPlanNumber() {
                return planNumber;
            }

            /**
             * Returns the boxed flag, which may be null; unboxing it straight into a boolean
             * throws NullPointerException in that case.
             */
            public Boolean getPlanned() {
                return isPlanned;
            }

            public String getQueryKeywords() {
                return queryKeywords;
            }

            public String getRouteName() {
                return routeName;
            }

            public Integer getTempNumber() {
                return tempNumber;
            }

            public Integer getVisitCustomerId() {
                return visitCustomerId;
            }

            public String getVisitPlanType() {
                return visitPlanType;
            }

            public String getVisitPlanTypeName() {
                return visitPlanTypeName;
            }

            public Integer getVisitRecordId() {
                return visitRecordId;
            }

            public String getVisitStatus() {
                return visitStatus;
            }

            public Integer getVisitStepsId() {
                return visitStepsId;
            }

            public Integer getVisitUserId() {
                return visitUserId;
            }

            public String getVisitUserName() {
                return visitUserName;
            }

            public void setAreaId(Integer areaId) {
                this.areaId = areaId;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setCustomerAddress(String customerAddress) {
                this.customerAddress = customerAddress;
            }

            public void setCustomerAreaName(String customerAreaName) {
                this.customerAreaName = customerAreaName;
            }

            public void setCustomerCell(String customerCell) {
                this.customerCell = customerCell;
            }

            public void setCustomerCompanyName(String customerCompanyName) {
                this.customerCompanyName = customerCompanyName;
            }

            public void setCustomerLevel(Integer customerLevel) {
                this.customerLevel = customerLevel;
            }

            public void setCustomerType(String customerType) {
                this.customerType = customerType;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setFinishNumber(Integer finishNumber) {
                this.finishNumber = finishNumber;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLatitude(BigDecimal latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(BigDecimal longitude) {
                this.longitude = longitude;
            }

            public void setNotPlaceOrderDay(Integer notPlaceOrderDay) {
                this.notPlaceOrderDay = notPlaceOrderDay;
            }

            public void setNotVisitDay(Integer notVisitDay) {
                this.notVisitDay = notVisitDay;
            }

            public void setPicture(PictureBean picture) {
                this.picture = picture;
            }

            public void setPlanNumber(Integer planNumber) {
                this.planNumber = planNumber;
            }

            public void setPlanned(Boolean planned) {
                isPlanned = planned;
            }

            public void setQueryKeywords(String queryKeywords) {
                this.queryKeywords = queryKeywords;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }

            public void setTempNumber(Integer tempNumber) {
                this.tempNumber = tempNumber;
            }

            public void setVisitCustomerId(Integer visitCustomerId) {
                this.visitCustomerId = visitCustomerId;
            }

            public void setVisitPlanType(String visitPlanType) {
                this.visitPlanType = visitPlanType;
            }

            public void setVisitPlanTypeName(String visitPlanTypeName) {
                this.visitPlanTypeName = visitPlanTypeName;
            }

            public void setVisitRecordId(Integer visitRecordId) {
                this.visitRecordId = visitRecordId;
            }

            public void setVisitStatus(String visitStatus) {
                this.visitStatus = visitStatus;
            }

            public void setVisitStepsId(Integer visitStepsId) {
                this.visitStepsId = visitStepsId;
            }

            public void setVisitUserId(Integer visitUserId) {
                this.visitUserId = visitUserId;
            }

            public void setVisitUserName(String visitUserName) {
                this.visitUserName = visitUserName;
            }

            public VisitItem() {
            }

            /**
             * Reads fields in the exact order writeToParcel writes them, which is not declaration
             * order: customerType and customerAreaName come before customerLevel, and visitStatus
             * follows the coordinates. Any change to one method's order must be repeated in the
             * other, or every later field reads the wrong bytes.
             */
            public VisitItem(Parcel in) {
                id = (Integer) in.readValue(Integer.class.getClassLoader());
                customerCompanyName = in.readString();
                contacts = in.readString();
                customerCell = in.readString();
                customerType = in.readString();
                customerAreaName = in.readString();
                customerLevel = (Integer) in.readValue(Integer.class.getClassLoader());
                customerAddress = in.readString();
                visitPlanType = in.readString();
                visitPlanTypeName = in.readString();
                visitUserName = in.readString();
                // readValue returns the Boolean written by writeValue, or null when null was
                // written.
                isPlanned = (Boolean) in.readValue(Boolean.class.getClassLoader());
                planNumber = (Integer) in.readValue(Integer.class.getClassLoader());
                finishNumber = (Integer) in.readValue(Integer.class.getClassLoader());
                tempNumber = (Integer) in.readValue(Integer.class.getClassLoader());
                // readSerializable deserializes the BigDecimal written by writeSerializable and
                // gives null for a null coordinate.
                longitude = (BigDecimal) in.readSerializable();
                latitude = (BigDecimal) in.readSerializable();
                visitStatus = in.readString();
                visitCustomerId = (Integer) in.readValue(Integer.class.getClassLoader());
                visitUserId = (Integer) in.readValue(Integer.class.getClassLoader());
                areaId = (Integer) in.readValue(Integer.class.getClassLoader());
                visitStepsId = (Integer) in.readValue(Integer.class.getClassLoader());
                visitRecordId = (Integer) in.readValue(Integer.class.getClassLoader());
                queryKeywords = in.readString();
                notPlaceOrderDay = (Integer) in.readValue(Integer.class.getClassLoader());
                notVisitDay = (Integer) in.readValue(Integer.class.getClassLoader());
                distance = in.readString();
                routeName = in.readString();
                // The picture comes last. Passing PictureBean's class loader lets readParcelable
                // find the class named in the stream.
                picture = in.readParcelable(PictureBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Nullable Integer and Boolean fields go through writeValue, which tags each value's
             * type and accepts null. Strings use writeString, which also accepts null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(id);
                dest.writeString(customerCompanyName);
                dest.writeString(contacts);
                dest.writeString(customerCell);
                dest.writeString(customerType);
                dest.writeString(customerAreaName);
                dest.writeValue(customerLevel);
                dest.writeString(customerAddress);
                dest.writeString(visitPlanType);
                dest.writeString(visitPlanTypeName);
                dest.writeString(visitUserName);
                dest.writeValue(isPlanned);
                dest.writeValue(planNumber);
                dest.writeValue(finishNumber);
                dest.writeValue(tempNumber);
                // Java serialization keeps each coordinate's exact digits and scale.
                dest.writeSerializable(longitude);
                dest.writeSerializable(latitude);
                dest.writeString(visitStatus);
                dest.writeValue(visitCustomerId);
                dest.writeValue(visitUserId);
                dest.writeValue(areaId);
                dest.writeValue(visitStepsId);
                dest.writeValue(visitRecordId);
                dest.writeString(queryKeywords);
                dest.writeValue(notPlaceOrderDay);
                dest.writeValue(notVisitDay);
                dest.writeString(distance);
                dest.writeString(routeName);
                // writeParcelable stores PictureBean's class name with its content so the
                // constructor can restore it; a null picture comes back null.
                dest.writeParcelable(picture, flags);
            }

            /**
             * VisitPlanList also uses this CREATOR, through createTypedArrayList, to rebuild each
             * list element.
             */
            @SuppressWarnings("unused")
            public static final Parcelable.Creator<VisitItem> CREATOR = new Parcelable.Creator<VisitItem>() {
                @Override
                public VisitItem createFromParcel(Parcel in) {
                    return new VisitItem(in);
                }

                @Override
                public VisitItem[] newArray(int size) {
                    return new VisitItem[size];
                }
            };

            /**
             * Holds an image name and an image URL string, both parcelled in declaration order.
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

                public PictureBean() {
                }

                /**
                 * Reads imageName then imageUrl, the order writeToParcel uses.
                 */
                public PictureBean(Parcel in) {
                    imageName = in.readString();
                    imageUrl = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(imageName);
                    dest.writeString(imageUrl);
                }

                @SuppressWarnings("unused")
                public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator<PictureBean>() {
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
    }
}
