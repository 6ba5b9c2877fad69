/*
 * Goods browsing calls: a GET returns the category list, and a POST with a CategoryListGoodReq
 * body returns the goods of one category, chosen by its name rather than an id.
 */
package com.raltetor.zuixia.api.good;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.good.CategoryListGoodReq;
import com.raltetor.zuixia.model.good.GoodCategory;
import com.raltetor.zuixia.model.good.GoodListBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GoodApi {

    //查询商品分类列表
    @GET("/goodsConfig/getCategoryList")
    Call<StandResp<List<GoodCategory>>> getGoodCategoryList();

    //根据分类名称查询商品列表
    @POST("/goodsItem/getByCategoryName")
    Call<StandResp<GoodListBean>> getGoodListByCatagoryName(@Body CategoryListGoodReq categoryListGoodReq);

}
