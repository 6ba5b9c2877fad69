/*
 * Visit-plan calls: a POST search returns a list bean, and a second POST updates the status of a
 * plan.
 */
package com.raltetor.zuixia.api.outworker;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.outworker.VisitPlanChoiceBean;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean;
import com.raltetor.zuixia.model.outworker.VisitPlanStatusUpdate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both endpoints take their input as a request body and use no query parameters.
 */
public interface VisitPlanApi {

    //查询拜访计划列表
    @POST("/visitPlan/getByConditions")
    Call<StandResp<VisitPlanListBean>> loadVisitPlanList(@Body VisitPlanChoiceBean req);

    //刷新任务状态
    @POST("/visitPlan/updateById")
    Call<StandResp<Boolean>> refreshVisitStatus(@Body VisitPlanStatusUpdate req);
}
