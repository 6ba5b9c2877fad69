/*
 * Wraps a list of GoodCategory objects; the constructor and setter keep the caller's list
 * reference as given, so later changes to that list show here too.
 */
package com.raltetor.zuixia.model.good;

import java.util.List;

public class GoodCategoryGson {

    public List<GoodCategory> goodCategoryList;

    public GoodCategoryGson(List<GoodCategory> goodCategoryList) {
        this.goodCategoryList = goodCategoryList;
    }

    public List<GoodCategory> getGoodCategoryList() {
        return goodCategoryList;
    }

    public void setGoodCategoryList(List<GoodCategory> goodCategoryList) {
        this.goodCategoryList = goodCategoryList;
    }
}
