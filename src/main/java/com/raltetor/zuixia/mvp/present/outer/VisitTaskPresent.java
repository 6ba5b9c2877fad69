/*
 * Links a visit-task screen to its repository for four requests: loading visit steps, loading a
 * visit record, updating a record and creating one. Each request passes its argument unchanged to
 * the repo with a callback. The callback then calls the view's matching success or fail method,
 * but only while isViewAttached holds, so results that arrive after detachFromView are discarded.
 * The constructor must receive a non-null view, because it hands itself to that view straight
 * away.
 */
package com.raltetor.zuixia.mvp.present.outer;

import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.model.outworker.VisitRecordCreate;
import com.raltetor.zuixia.model.outworker.VisitRecordDetail;
import com.raltetor.zuixia.model.outworker.VisitRecordUpdate;
import com.raltetor.zuixia.model.outworker.VisitStepBean;
import com.raltetor.zuixia.mvp.contract.outer.VisitTaskContract;

public class VisitTaskPresent implements VisitTaskContract.Presenter {

    public VisitTaskContract.Repo repo;
    public VisitTaskContract.View view;

    @Override
    public void detachFromView() {
        // Clearing the view first means callbacks triggered by the cancel below see a detached
        // presenter and stay silent.
        this.view = null;
        this.repo.cancel();
    }

    @Override
    public void loadVisitSteps(Integer visitStepsId) {

        // Unlike loadOrderDetail in the order presenter, there is no null check on repo here, so a
        // repo is required before calling.
        this.repo.loadVisitSteps(visitStepsId, new StandCallback<VisitStepBean>() {
            @Override
            public void onSuccess(VisitStepBean data) {

                if (isViewAttached()) {
                    view.loadVisitStepsSuccess(data);
                }

            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.loadVisitStepsFail(err);
                }
            }
        });

    }

    @Override
    public void loadVisitingRecord(Integer visitRecordId) {

        this.repo.loadVisitingRecord(visitRecordId, new StandCallback<VisitRecordDetail>() {
            @Override
            public void onSuccess(VisitRecordDetail data) {
                if (isViewAttached()) {
                    view.loadVisitingRecordSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.loadVisitingRecordFail(err);
                }
            }
        });

    }

    @Override
    public void updateVisitRecord(VisitRecordUpdate data) {

        // Inside the callbacks, data names the Boolean result and hides the VisitRecordUpdate
        // argument, so the view gets the reply value, not the record that was sent.
        this.repo.updateVisitRecord(data, new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    view.updateVisitRecordSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.updateVisitRecordFail(err);
                }
            }
        });

    }

    @Override
    public void createVisitRecord(VisitRecordCreate data) {
        // The same shadowing happens here: the view receives the Boolean reply, not the
        // VisitRecordCreate that was sent.
        this.repo.createVisitRecord(data, new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                if (isViewAttached()) {
                    view.createVisitRecordSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.createVisitRecordFail(err);
                }
            }
        });
    }

    public VisitTaskPresent(VisitTaskContract.Repo repo, VisitTaskContract.View view) {
        this.repo = repo;
        this.view = view;
        // The fields are set before setPresenter, so the view can use repo-backed calls from
        // inside that callback.
        view.setPresenter(this);
    }

    /**
     * Only detachFromView sets view to null, so this reports false only after detaching.
     */
    public final boolean isViewAttached() {
        return this.view != null;
    }
}
