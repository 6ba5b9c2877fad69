/*
 * Groups the presenter, view and repo interfaces for creating a store customer. Each presenter
 * request has a repo method taking the same input plus a StandCallback. For each request the view
 * has a success method and a fail method, and the fail one takes a ResponseError.
 * CreateStorePresenter shows the path: it calls the repo, then passes the result to the view only
 * while a view is attached.
 */
package com.raltetor.zuixia.mvp.contract.crm;

import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.model.crm.CustomerCreateBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.mvp.base.BasePresenter;
import com.raltetor.zuixia.mvp.base.BaseRepo;
import com.raltetor.zuixia.mvp.base.BaseView;

import java.util.List;

/**
 * 创建商超门店
 */

public interface CreateStoreContract {

    interface Presenter extends BasePresenter {
        void loadCustomerChanel();

        void createCustomer(CustomerCreateBean createBean);

        /**
         * Levels are fetched for one customer type string, which the repo receives unchanged.
         */
        void loadCustomerLevelByType(String customerType);
    }

    interface View extends BaseView<Presenter> {
        void loadCustomerChanelSuccess(List<CustomerChannel> customerChannels);

        void loadCustomerChanelFail(ResponseError error);

        /**
         * Receives the Boolean the repo delivered, not a check the presenter made.
         */
        void createCustomerSuccess(Boolean aBoolean);

        void createCustomerFail(ResponseError failed);

        void loadCustomerLevelSuccess(List<CustomerLevel> customerLevels);

        void loadCustomerLevelFail(ResponseError error);
    }

    interface Repo extends BaseRepo {
        void loadCustomerChanel(StandCallback<List<CustomerChannel>> callback);

        void createCustomer(CustomerCreateBean createBean, StandCallback<Boolean> callback);

        void loadCustomerLevelByType(String customerType, StandCallback<List<CustomerLevel>> standCallback);
    }


}
