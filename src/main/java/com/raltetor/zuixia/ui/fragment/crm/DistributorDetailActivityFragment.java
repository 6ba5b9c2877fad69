/*
 * Shows the activity tab of a distributor's details: onCreateView inflates the tab layout and
 * binds the list and the empty layout, and onViewCreated then switches the empty layout to its
 * no-data message.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseFragment;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

/**
 * 经销商详情-活动tab
 */

public class DistributorDetailActivityFragment extends ZXBaseFragment {


    public static DistributorDetailActivityFragment instance;

    @BindView(R.id.activity_rv)
    public RecyclerView mActivityRv;

    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;

    public Unbinder unbinder;

    /**
     * Returns the shared instance, creating it on first call and while the last is added to a
     * screen still open; no arguments are set.
     */
    public static DistributorDetailActivityFragment getInstance() {
        if (instance == null || instance.isAdded()) {
            instance = new DistributorDetailActivityFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributor_detail_business_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, which showEmptyState needs because it
        // touches mEmptyLayout directly.
        showEmptyState();
    }

    /**
     * Disables the empty layout and shows it with a fixed no-data message; calling it before
     * binding or after onDestroyView would hit a null mEmptyLayout.
     */
    public final void showEmptyState() {
        mEmptyLayout.setEnabled(false);
        mEmptyLayout.showEmpty("暂无数据");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields back to null; a second call on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
