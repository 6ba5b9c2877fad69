/*
 * Serves the visit-task screen by building two field-work endpoint interfaces and passing each
 * request to the inherited enqueueCall, tagged with the method's name. Loading steps, updating and
 * creating a record all go through visitTaskApi. Loading a record goes through visitRecordApi.
 */
package com.raltetor.zuixia.mvp.repo.outer;

import com.raltetor.zuixia.api.outworker.VisitRecordApi;
import com.raltetor.zuixia.api.outworker.VisitTaskApi;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.model.outworker.VisitRecordCreate;
import com.raltetor.zuixia.model.outworker.VisitRecordDetail;
import com.raltetor.zuixia.model.outworker.VisitRecordUpdate;
import com.raltetor.zuixia.model.outworker.VisitStepBean;
import com.raltetor.zuixia.mvp.base.BaseRepoImpl;
import com.raltetor.zuixia.mvp.contract.outer.VisitTaskContract;

public class VisitTaskRepo extends BaseRepoImpl implements VisitTaskContract.Repo {

    public VisitTaskApi visitTaskApi;
    public VisitRecordApi visitRecordApi;

    @Override
    public void loadVisitSteps(Integer visitStepsId, StandCallback<VisitStepBean> callback) {

        enqueueCall("loadVisitSteps", visitTaskApi.loadVisitSteps(visitStepsId), callback);

    }

    @Override
    public void loadVisitingRecord(Integer visitRecordId, StandCallback<VisitRecordDetail> callback) {

        // The tag and method name say loadVisitingRecord, but the endpoint called is
        // loadVisitDetail on the record API.
        enqueueCall("loadVisitingRecord", visitRecordApi.loadVisitDetail(visitRecordId), callback);

    }

    @Override
    public void updateVisitRecord(VisitRecordUpdate visitRecordDetail, StandCallback<Boolean> callback) {

        // Updates are sent through the task API, not the record API used for reading a record.
        enqueueCall("updateVisitRecord", visitTaskApi.updateVisitRecord(visitRecordDetail), callback);

    }

    @Override
    public void createVisitRecord(VisitRecordCreate visitRecordCreate, StandCallback<Boolean> callback) {

        // Creation also goes through the task API, with the argument passed unchanged.
        enqueueCall("createVisitRecord", visitTaskApi.createVisitRecord(visitRecordCreate), callback);

    }

    public VisitTaskRepo() {
        // Both interfaces are built from getOutInstance in the constructor, so every method can
        // use them without a null check.
        visitTaskApi = ZxRetrofitFactory.getOutInstance().create(VisitTaskApi.class);
        visitRecordApi = ZxRetrofitFactory.getOutInstance().create(VisitRecordApi.class);
    }
}
