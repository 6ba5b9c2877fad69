/*
 * Builds two CRM endpoint interfaces and sends store creation, the channel list and the
 * level-by-type lookup through the inherited enqueueCall. Each call is tagged with a string equal
 * to its method name, and the caller's callback gets the typed result.
 */
package com.raltetor.zuixia.mvp.repo.crm;

import com.raltetor.zuixia.api.crm.CustomerApi;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.model.crm.CustomerCreateBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.mvp.base.BaseRepoImpl;
import com.raltetor.zuixia.mvp.contract.crm.CreateStoreContract;

import java.util.List;

public class CreateStoreRepo extends BaseRepoImpl implements CreateStoreContract.Repo {

    public CustomerApi customerApi;
    public CustomerConfigApi customerConfigApi;

    @Override
    public void createCustomer(CustomerCreateBean customer, StandCallback<Boolean> callback) {

        enqueueCall("createCustomer", customerApi.createCustomer(customer), callback);

    }

    @Override
    public void loadCustomerChanel(StandCallback<List<CustomerChannel>> callback) {

        // Channels come from the config API, not the customer API used for creation.
        enqueueCall("loadCustomerChanel", customerConfigApi.loadCustomerChanel(), callback);

    }

    @Override
    public void loadCustomerLevelByType(String type, StandCallback<List<CustomerLevel>> callback) {

        // The type string is passed unchanged to the lookup, and nothing here checks it for null
        // or empty.
        enqueueCall("loadCustomerLevelByType", customerConfigApi.loadCustomerLevelByType(type), callback);

    }

    public CreateStoreRepo() {
        // Both interfaces are created through Retrofit from the same getCrmInstance source in the
        // constructor, so they exist before any request method runs.
        customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);
        customerConfigApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
    }

}
