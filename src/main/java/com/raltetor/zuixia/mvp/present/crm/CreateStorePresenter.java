/*
 * Connects the store-creation view to its repo. Each request calls the repo with an anonymous
 * StandCallback that hands the success data or the ResponseError to the matching view method. The
 * constructor registers the presenter with the view at once. detachFromView clears the view and
 * cancels the repo's requests, and every callback checks isViewAttached, so a result that arrives
 * later is dropped instead of reaching a released view.
 */
package com.raltetor.zuixia.mvp.present.crm;

import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.model.crm.CustomerCreateBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.mvp.contract.crm.CreateStoreContract;

import java.util.List;

public class CreateStorePresenter implements CreateStoreContract.Presenter {

    public CreateStoreContract.View view;
    public CreateStoreContract.Repo repo;

    public CreateStorePresenter(CreateStoreContract.View view, CreateStoreContract.Repo repo) {
        this.view = view;
        this.repo = repo;
        // The view holds its presenter as soon as construction ends; a null view makes this line
        // throw.
        view.setPresenter(this);
    }

    public final boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachFromView() {
        this.view = null;
        // The view is cleared before cancelling, so any callback that still runs finds no view;
        // repo must be non-null here.
        repo.cancel();
    }

    @Override
    public void loadCustomerChanel() {
        repo.loadCustomerChanel(new StandCallback<List<CustomerChannel>>() {
            @Override
            public void onSuccess(List<CustomerChannel> data) {
                // The result is dropped without notice when the view has already detached.
                if (isViewAttached()) {
                    view.loadCustomerChanelSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError e) {
                if (isViewAttached()) {
                    view.loadCustomerChanelFail(e);
                }
            }
        });
    }

    @Override
    public void createCustomer(CustomerCreateBean createBean) {
        repo.createCustomer(createBean, new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean back) {
                if (isViewAttached()) {
                    view.createCustomerSuccess(back);
                }
            }

            @Override
            public void onFailed(ResponseError e) {
                if (isViewAttached()) {
                    view.createCustomerFail(e);
                }
            }
        });
    }

    @Override
    public void loadCustomerLevelByType(String customerType) {
        repo.loadCustomerLevelByType(customerType, new StandCallback<List<CustomerLevel>>() {
            @Override
            public void onSuccess(List<CustomerLevel> back) {
                if (isViewAttached()) {
                    view.loadCustomerLevelSuccess(back);
                }
            }

            @Override
            public void onFailed(ResponseError e) {
                if (isViewAttached()) {
                    view.loadCustomerLevelFail(e);
                }
            }
        });
    }
}
