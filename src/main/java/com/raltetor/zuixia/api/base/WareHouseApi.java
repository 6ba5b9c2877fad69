/*
 * Declares a single GET with no parameters that returns the warehouse list inside the shared
 * StandResp wrapper.
 */
package com.raltetor.zuixia.api.base;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.common.WareHouse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WareHouseApi {

    //查询仓库列表
    @GET("/goodsConfig/getAllWarehouses")
    Call<StandResp<List<WareHouse>>> loadWareHouses();
}
