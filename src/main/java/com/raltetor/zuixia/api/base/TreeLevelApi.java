/*
 * Declares one POST that loads tree-shaped level data, sending the type filter as a query
 * parameter rather than in a request body.
 */
package com.raltetor.zuixia.api.base;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.common.TreeMenu;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TreeLevelApi {

    //查询树形层级列表
    @POST("/sysStagedData/getByType")
    Call<StandResp<List<TreeMenu>>> loadTreeLevels(@Query("type") String type);
}
