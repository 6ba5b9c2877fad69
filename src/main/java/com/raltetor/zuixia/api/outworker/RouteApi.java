/*
 * Loads the selectable routes by posting a ChooseRouteRequest body; the reply is a plain list of
 * ChooseRoute inside StandResp.
 */
package com.raltetor.zuixia.api.outworker;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.outworker.ChooseRoute;
import com.raltetor.zuixia.model.outworker.ChooseRouteRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RouteApi {

    //查询可选路线
    @POST("/route/getAll")
    Call<StandResp<List<ChooseRoute>>> queryRoutesByArea(@Body ChooseRouteRequest req);
}
