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
 * Shows only an empty placeholder; the list view is bound but never given an adapter here.
 */
public class StoreDetailActivityFragment extends ZXBaseFragment {
    public Unbinder unbinder;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.store_activity_rv)
    public RecyclerView mRecycleView;
    /**
     * Shared across callers while it is not added; a host that calls getInstance meanwhile gets a
     * new fragment object.
     */
    public static StoreDetailActivityFragment instance;

    /**
     * Lazily creates the shared instance, and a new one while the last is added to a screen still
     * open; otherwise later calls return it even after its view was destroyed.
     */
    public static StoreDetailActivityFragment getInstance() {
        if (instance == null || instance.isAdded()) {
            instance = new StoreDetailActivityFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_store_detail_business_activity, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if onCreateView never ran (unbinder null) or if bindings were already cleared.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after binding in onCreateView, since mEmptyLayout is null until then.
        showEmptyState();
    }

    public final void showEmptyState() {
        // Disabled so the empty layout does not respond to taps while showing the placeholder.
        mEmptyLayout.setEnabled(false);
        mEmptyLayout.showEmpty("暂无数据");
    }
}
