/*
 * Creates and updates visit records through POST bodies, and loads visit steps by id.
 */
package com.raltetor.zuixia.api.outworker;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.outworker.VisitRecordCreate;
import com.raltetor.zuixia.model.outworker.VisitRecordUpdate;
import com.raltetor.zuixia.model.outworker.VisitStepBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * loadVisitSteps is a POST but sends its id only as a query parameter, with no body.
 */
public interface VisitTaskApi {

    //提交拜访记录
    @POST("/visitRecord/create")
    Call<StandResp<Boolean>> createVisitRecord(@Body VisitRecordCreate req);

    //查询拜访步骤
    @POST("/visitSteps/getById")
    Call<StandResp<VisitStepBean>> loadVisitSteps(@Query("id") Integer id);

    //刷新拜访记录
    @POST("/visitRecord/updateById")
    Call<StandResp<Boolean>> updateVisitRecord(@Body VisitRecordUpdate req);
}
