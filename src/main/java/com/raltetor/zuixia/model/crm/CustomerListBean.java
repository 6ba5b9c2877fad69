/*
 * Maps one page of the customer list: total counts every match, while list holds only this page's
 * rows. Each CustomerItemBean turns its raw fields into row text. Its Display getters replace
 * missing values with a dash or a fixed phrase, so they never return null.
 */
package com.raltetor.zuixia.model.crm;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * One page of /customer/getByConditions: the total count of matching customers and the rows of
 * this page.
 */
public class CustomerListBean {
    /**
     * A primitive, so it reads 0 until it is set.
     */
    public int total;
    public List<CustomerItemBean> list;

    public int getTotal() {
        return total;
    }

    public List<CustomerItemBean> getList() {
        return list;
    }

    /**
     * A customer row; the fields and display rules follow CustomerDetail.
     */
    public static class CustomerItemBean {
        public Integer id;
        public String type;
        public String userName;
        public String contacts;
        public String salerName;
        public String address;
        public String terminalAddress;
        public String distance;
        public Integer notVisitDay;
        public Integer notPlaceOrderDay;
        public String customerLevelName;
        public List<CustomerDetail.PictureBean> pictures;

        public Integer getId() {
            return id;
        }

        public String getCustomerLevelName() {
            return customerLevelName;
        }

        /**
         * Checks the list, its size and the first element before reading. A null list, an empty
         * list or a null first entry all give an empty string, but a present entry's URL may
         * itself be null.
         */
        public String getFirstPictureUrl() {
            if (pictures != null && pictures.size() > 0 && pictures.get(0) != null) {
                return pictures.get(0).getImageUrl();
            }
            return "";
        }

        public String getUserNameDisplay() {
            return !TextUtils.isEmpty(userName) ? userName : "暂无名称";
        }

        /**
         * Each part falls back to a dash on its own. For example, contacts set and salerName null
         * gives the contact name, then a dash after the second label.
         */
        public String getContactAndSalerDisplay() {
            return String.format("联系人：%s  |  业务员：%s", TextUtils.isEmpty(contacts) ? "—" : contacts,
                    TextUtils.isEmpty(salerName) ? "—" : salerName);
        }

        /**
         * Falls back from address to terminalAddress, then to a dash, taking the first that is
         * non-empty.
         */
        public String getAddressDisplay() {
            if (!TextUtils.isEmpty(address)) {
                return address;
            }
            return !TextUtils.isEmpty(terminalAddress) ? terminalAddress : "—";
        }

        public String getDistanceDisplay() {
            return !TextUtils.isEmpty(distance) ? distance : "—";
        }

        /**
         * A null day count means "never". For example, notVisitDay 3 and notPlaceOrderDay null
         * give the 3-day not-visited text, then " | ", then the never-ordered text. Locale.CHINA
         * fixes how %d prints the number.
         */
        public String getNotVisitAndPlaceOrderDay() {
            String visit = notVisitDay == null ? "从未拜访" : String.format(Locale.CHINA, "%d日未拜访", notVisitDay);
            String order = notPlaceOrderDay == null ? "从未下单" : String.format(Locale.CHINA, "%d日未下单", notPlaceOrderDay);
            return visit + " | " + order;
        }
    }
}
