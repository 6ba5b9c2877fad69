/*
 * Lists the companies the user belongs to and lets the user switch the main company, leave a
 * company, invite staff, or go join or create one. onCreate builds the API clients, the list and
 * the loading dialog, then loads the list. Pull-to-refresh, a tap on the empty layout, and
 * RESULT_OK returns from the join and create screens all reload it. Adapter rows report actions
 * through EventBus CompanyOperateEvent messages, which are received only between onStart and
 * onStop. Switching or leaving the main company also reloads login info and sets RESULT_OK for the
 * caller.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.adapter.MyCompanyListAdapter;
import com.raltetor.zuixia.api.LoginApi;
import com.raltetor.zuixia.api.company.CompanyApi;
import com.raltetor.zuixia.event.CompanyOperateEvent;
import com.raltetor.zuixia.event.CreateAccountEvent;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.company.CompanyItemBean;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MyCompanyListActivity extends ZXBaseActivity {

    @BindView(R.id.my_company_list_rv)
    RecyclerView mCompanyListRv;
    @BindView(R.id.my_company_list_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    /**
     * Container for the two action bars; it is shown only after a successful load.
     */
    @BindView(R.id.operate_layout)
    FrameLayout mOperateLayout;
    /**
     * Single join action, shown when the list has entries.
     */
    @BindView(R.id.operate_join_company_layout)
    LinearLayout mJoinCompanyLayout;
    /**
     * Join-or-create choices, shown when the list is empty.
     */
    @BindView(R.id.operate_join_or_create_company_layout)
    LinearLayout mJoinOrCreateCompanyLayout;

    private MyCompanyListAdapter adapter;

    private CompanyApi companyApi;

    private ZxLoadingDialog loadingDialog;

    /**
     * Built on first use and reused for every later exit request.
     */
    protected SCDialog exitDialog;

    // company the exit dialog currently asks about
    private Integer exitCompanyId;

    private LoginApi loginApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_my_company_list);
        ButterKnife.bind(this);

        initData();
        setUpView();
        bindListeners();

        // The first load shows the modal dialog on top of the empty layout's loading view.
        refreshCompanyList(true);
    }

    private void initData() {
        companyApi = ZxRetrofitFactory.getInstance().create(CompanyApi.class);
        loginApi = ZxRetrofitFactory.getInstance().create(LoginApi.class);
        loadingDialog = new ZxLoadingDialog(this);
    }

    private void setUpView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCompanyListRv.setLayoutManager(linearLayoutManager);
        adapter = new MyCompanyListAdapter(mCompanyListRv);
        mCompanyListRv.setAdapter(adapter);

        // The empty layout shows its loading state until the first response replaces it with the
        // empty, hidden or error state.
        mEmptyLayout.showLoading();
    }

    private void bindListeners() {
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCompanyList(true);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCompanyList(true);
            }
        });
    }

    /**
     * isShowLoadingDialog controls only the modal dialog. Both outcomes stop the pull-to-refresh
     * spinner and set the action bars. Callers pass false right after another request has already
     * dismissed its dialog.
     */
    private void refreshCompanyList(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog == true) {
            loadingDialog.show();
        }
        Call<StandResp<List<CompanyItemBean>>> call = companyApi.loadCompanyList();
        call.enqueue(new StandCallback<List<CompanyItemBean>>() {
            @Override
            public void onSuccess(List<CompanyItemBean> model) {
                loadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);

                mOperateLayout.setVisibility(View.VISIBLE);

                // A null or empty list shows the empty message and the join-or-create bar.
                // Otherwise the rows go to the adapter and only the join bar shows.
                if (model == null || model.isEmpty() == true) {
                    mEmptyLayout.showEmpty("暂无公司");
                    mJoinCompanyLayout.setVisibility(View.GONE);
                    mJoinOrCreateCompanyLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.hide();
                    mJoinCompanyLayout.setVisibility(View.VISIBLE);
                    mJoinOrCreateCompanyLayout.setVisibility(View.GONE);
                    adapter.setData(model);
                }
            }

            @Override
            public void onFailed(ResponseError responseError) {
                // On failure every action bar is hidden, and the empty layout shows its error
                // state, which the user can tap to retry.
                mOperateLayout.setVisibility(View.GONE);
                mJoinCompanyLayout.setVisibility(View.GONE);
                mJoinOrCreateCompanyLayout.setVisibility(View.GONE);
                loadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);
                mEmptyLayout.showError();
                ErrorHandler.commonError(MyCompanyListActivity.this, responseError);
            }
        });
    }

    @Subscribe
    public void onEvent(CompanyOperateEvent companyOperateEvent) {
        // The type string picks the action, and any other type is ignored. Matching is exact and
        // case-sensitive, so "inViteStaff" must keep its spelling.
        if (TextUtils.equals("joinCompany", companyOperateEvent.getType())) {

            // A joinCompany event switches the main company rather than opening a join screen.
            switchMainCompany(companyOperateEvent.getCompanyId());
        } else if (TextUtils.equals("exitCompany", companyOperateEvent.getType())) {
            showExitDialog(companyOperateEvent.getCompanyId());
        } else if (TextUtils.equals("inViteStaff", companyOperateEvent.getType())) {
            Intent intent = new Intent(this, InviteCodeActivity.class);
            intent.putExtra("companyId", companyOperateEvent.getCompanyId());
            startActivity(intent);
        }
    }

    private void showExitDialog(Integer companyId) {
        // The id is stored in a field rather than captured because the dialog and its confirm
        // listener are created once. Confirm uses the id set by the latest call.
        exitCompanyId = companyId;
        if (exitDialog == null) {
            exitDialog = new SCDialog(this);
            exitDialog.withTitle("退出公司")
                    .withContent("确定退出该公司？")
                    .withLeftButton("取消", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            exitDialog.dismiss();
                        }
                    })
                    .withRightButton("确定", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            exitDialog.dismiss();
                            exitCompany(exitCompanyId);
                        }
                    });
        }
        exitDialog.show();
    }


    @Subscribe
    public void onEvent(CreateAccountEvent it) {

    }

    /**
     * After the server accepts the change, reloads the list without the modal dialog and refreshes
     * login info so the stored session reflects the new main company.
     */
    private void switchMainCompany(@NonNull Integer companyId) {
        loadingDialog.show();
        Call<StandResp<String>> call = companyApi.changeMainCompany(companyId);
        call.enqueue(new StandCallback<String>() {
            @Override
            public void onSuccess(String model) {
                loadingDialog.dismiss();
                refreshCompanyList(false);

                refreshLoginInfo();
            }

            @Override
            public void onFailed(ResponseError responseError) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(MyCompanyListActivity.this, responseError);
            }
        });
    }

    private void exitCompany(final Integer companyId) {
        loadingDialog.show();
        Call<StandResp<Boolean>> call = companyApi.exitCompany(companyId, ZuiXiaAppLike.getLoginInfo().getToken());
        call.enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                loadingDialog.dismiss();
                refreshCompanyList(false);
                // Login info is reloaded only when the company left is the session's company. For
                // example, leaving company 7 while the session holds 3 only reloads the list.
                if (companyId != null && companyId.equals(ZuiXiaAppLike.getLoginInfo().getCompanyId())) {
                    refreshLoginInfo();
                }
            }

            @Override
            public void onFailed(ResponseError responseError) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(MyCompanyListActivity.this, responseError);
            }
        });
    }

    private void refreshLoginInfo() {
        // Uses the current session's token and replaces the whole stored user with the result.
        Call<StandResp<User>> userCall = loginApi.checkLoginAndLoadUserInfo(ZuiXiaAppLike.getLoginInfo().getToken());
        userCall.enqueue(new StandCallback<User>() {
            @Override
            public void onSuccess(User model) {
                ZuiXiaAppLike.setLoginInfo(model);
                // RESULT_OK tells the caller that session data changed, and it is returned
                // whenever this screen later finishes.
                setResult(RESULT_OK);
            }

            @Override
            public void onFailed(ResponseError responseError) {
                ErrorHandler.commonError(MyCompanyListActivity.this, responseError);
            }
        });
    }

    @OnClick(R.id.operate_join_or_create_company_create_tv)
    public void goCreateCompany() {
        Intent intent = new Intent(this, CreateCompanyFromMyCompanyActivity.class);
        // Request code 2 marks the create screen, and onActivityResult reloads on 1 or 2.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.operate_join_company_layout)
    public void onClickJoinCompanyLayout() {
        goJoinCompany();
    }

    @OnClick(R.id.operate_join_or_create_company_join_tv)
    public void onClickJoinCompanyTv() {
        goJoinCompany();
    }

    //申请加入公司
    private void goJoinCompany() {
        Intent intent = new Intent(MyCompanyListActivity.this, JoinCompanyFromMyCompanyActivity.class);
        // Request code 1 marks the join screen, which returns RESULT_OK after a successful join.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens in onStart and unregistration in onStop, events posted
        // while the screen is not visible are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the list unchanged.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            refreshCompanyList(true);
        }
    }
}
