/*
 * Retrofit interface for company membership: creating or joining a company from request bodies,
 * listing the joined companies, switching the primary one, leaving one and fetching an invite
 * code. Calls that act on a single company pass its id as the companyId query parameter.
 */
package com.raltetor.zuixia.api.company;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.company.CompanyItemBean;
import com.raltetor.zuixia.model.company.CreateCompanyReq;
import com.raltetor.zuixia.model.company.JoinCompanyReq;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompanyApi {

    @POST("/account/createCompany")
    Call<StandResp<Boolean>> createCompany(@Body CreateCompanyReq req);

    @POST("/account/joinCompany")
    Call<StandResp<Boolean>> joinCompany(@Body JoinCompanyReq req);

    /**
     * Declared as a POST although it sends no body and no parameters.
     */
    @POST("/account/getUserJoinCompanies")
    Call<StandResp<List<CompanyItemBean>>> loadCompanyList();

    /**
     * Returns a String in the wrapper, unlike create and join, which return a Boolean.
     */
    @POST("/account/updatePrimaryCompany")
    Call<StandResp<String>> changeMainCompany(@Query("companyId") Integer companyId);

    /**
     * Unlike the other company calls, this GET sends the token alongside companyId.
     */
    @GET("/account/exitCompany")
    Call<StandResp<Boolean>> exitCompany(@Query("companyId") Integer companyId, @Query("token") String token);

    @POST("/company/generateInviteCode")
    Call<StandResp<String>> loadInviteCode(@Query("companyId") Integer companyId);
}
