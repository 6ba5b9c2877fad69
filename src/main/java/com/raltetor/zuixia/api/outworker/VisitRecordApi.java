/*
 * Visit-record lookups: a filtered list is fetched by a POST with a body, and the detail of one
 * record by a GET.
 */
package com.raltetor.zuixia.api.outworker;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.outworker.VisitRecordChoiceBean;
import com.raltetor.zuixia.model.outworker.VisitRecordDetail;
import com.raltetor.zuixia.model.outworker.VisitRecordListBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VisitRecordApi {

    //查询拜访记录
    @POST("/visitRecord/getByConditions")
    Call<StandResp<VisitRecordListBean>> loadVisitRecordList(@Body VisitRecordChoiceBean req);

    /**
     * The detail lookup uses visitRecordId in the query string, e.g. ?visitRecordId=7.
     */
    @GET("/visitRecord/getById")
    Call<StandResp<VisitRecordDetail>> loadVisitDetail(@Query("visitRecordId") Integer visitRecordId);
}
