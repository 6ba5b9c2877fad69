/*
 * Serializable container for badge data: an int plus a list of BadgesBean entries. Each entry has
 * an id, text fields, an int subscript and an optional ExtBean holding two counters. ExtBean's
 * getters cap each counter at 99 on read, while its fields keep the raw values.
 */
package com.raltetor.zuixia.model.main;

import java.io.Serializable;
import java.util.List;

public class IconTextBadgeModel implements Serializable {

    public int        workbenchSub;
    public List<BadgesBean> badgeList;

    public List<BadgesBean> getBadgeList() {
        return badgeList;
    }

    public int getWorkbenchSub() {
        return workbenchSub;
    }

    /**
     * The parameter is named workbench, but the value is stored into badgeList.
     */
    public void setBadgeList(List<BadgesBean> workbench) {
        this.badgeList = workbench;
    }

    public void setWorkbenchSub(int workbenchSub) {
        this.workbenchSub = workbenchSub;
    }



    /**
     * Static nested type, so it serializes along with the outer list without needing an outer
     * instance.
     */
    public static class BadgesBean implements  Serializable {

        public ExtBean ext;
        public String id;
        public String subCircleText;
        public int subscript;
        public String subscriptText;

        public ExtBean getExt() {
            return ext;
        }

        public String getId() {
            return id;
        }

        public String getSubCircleText() {
            return subCircleText;
        }

        public int getSubscript() {
            return subscript;
        }

        public String getSubscriptText() {
            return subscriptText;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubCircleText(String subCircleText) {
            this.subCircleText = subCircleText;
        }

        public void setSubscript(int subscript) {
            this.subscript = subscript;
        }

        public void setSubscriptText(String subscriptText) {
            this.subscriptText = subscriptText;
        }
    }

    public static class ExtBean implements  Serializable {
        /**
         * Both counters are public, so reading assess or saler directly skips the 99 cap that the
         * getters apply.
         */
        public int assess;

        public int saler;

        /**
         * Returns assess limited to at most 99. A stored 150 reads as 99, while 42 or a negative
         * value passes through unchanged.
         */
        public int getAssess() {
            if (assess > 99) {
                return 99;
            }
            return assess;
        }

        /**
         * Applies the same upper cap as getAssess to saler. Only the upper bound is limited.
         */
        public int getSaler() {
            if (saler > 99) {
                return 99;
            }
            return saler;
        }

        public void setAssess(int assess) {
            this.assess = assess;
        }

        public void setSaler(int saler) {
            this.saler = saler;
        }
    }
}
