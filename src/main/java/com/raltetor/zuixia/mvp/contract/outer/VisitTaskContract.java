/*
 * Declares the presenter, view and repo for a visit task: loading a visit record's detail, loading
 * the step settings, creating a record from VisitRecordCreate and updating one from
 * VisitRecordUpdate. Each repo method takes the presenter's argument plus a StandCallback typed to
 * the result. For every operation the view offers a success method, with the detail, the
 * VisitStepBean or a Boolean, and a fail method taking a ResponseError.
 */
package com.raltetor.zuixia.mvp.contract.outer;

import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.model.outworker.VisitRecordCreate;
import com.raltetor.zuixia.model.outworker.VisitRecordDetail;
import com.raltetor.zuixia.model.outworker.VisitRecordUpdate;
import com.raltetor.zuixia.model.outworker.VisitStepBean;
import com.raltetor.zuixia.mvp.base.BasePresenter;
import com.raltetor.zuixia.mvp.base.BaseRepo;
import com.raltetor.zuixia.mvp.base.BaseView;

/**
 * 拜访任务详细契约
 */

public interface VisitTaskContract {
    /**
     * Loading the record is keyed by the visit record id, while the steps are keyed by the visit
     * steps id.
     */
    interface Presenter extends BasePresenter {
        void loadVisitingRecord(Integer visitRecordId);

        void loadVisitSteps(Integer visitStepsId);

        void createVisitRecord(VisitRecordCreate createBean);

        /**
         * The whole VisitRecordUpdate is passed on; it carries the plan id, the times and the
         * photos in one object.
         */
        void updateVisitRecord(VisitRecordUpdate updateBean);
    }

    interface View extends BaseView<Presenter> {
        void loadVisitingRecordSuccess(VisitRecordDetail detail);

        void loadVisitingRecordFail(ResponseError error);

        /**
         * The VisitStepBean delivered here reports 3 photos when its count is unset or zero.
         */
        void loadVisitStepsSuccess(VisitStepBean visitStepBean);

        void loadVisitStepsFail(ResponseError error);

        void createVisitRecordSuccess(Boolean aBoolean);

        void createVisitRecordFail(ResponseError error);

        /**
         * Create and update both report only a Boolean, so the view must reload the record to see
         * the saved state.
         */
        void updateVisitRecordSuccess(Boolean success);

        void updateVisitRecordFail(ResponseError error);
    }

    interface Repo extends BaseRepo {
        void loadVisitingRecord(Integer visitRecordId, StandCallback<VisitRecordDetail> callback);

        /**
         * Receives the same visit steps id the presenter was given.
         */
        void loadVisitSteps(Integer visitStepsId, StandCallback<VisitStepBean> callback);

        void createVisitRecord(VisitRecordCreate createBean, StandCallback<Boolean> callback);

        void updateVisitRecord(VisitRecordUpdate updateBean, StandCallback<Boolean> callback);
    }
}
