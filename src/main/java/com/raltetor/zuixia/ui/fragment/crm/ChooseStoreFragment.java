/*
 * Shows a store picker: onCreateView inflates the layout, lets ButterKnife fill mChooseRv, then
 * initRecyclerView wires a vertical LinearLayoutManager and a ChooseStoreAdapter over the fixed
 * list from getStores. The bind must come before initRecyclerView, since that method reads
 * mChooseRv, and the Unbinder kept from it is released in onDestroyView.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.crm.ChooseStoreAdapter;
import com.raltetor.zuixia.lib.base.ZXBaseFragment;
import com.raltetor.zuixia.model.crm.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定一个门店
 */

public class ChooseStoreFragment extends ZXBaseFragment {
    public static ChooseStoreFragment instance;

    @BindView(R.id.fragment_choose_rv)
    public RecyclerView mChooseRv;

    public ChooseStoreAdapter adapter;
    public Unbinder unbinder;

    /**
     * Makes a new fragment on each call, with an empty Bundle as its arguments; instance holds the
     * latest.
     */
    public static ChooseStoreFragment newInstance() {
        instance = new ChooseStoreFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Builds a new list on each call with four entries, added in the order the adapter receives
     * them: a first entry carrying only a name, then stores with ids 1 to 3 that share one name
     * and address, of which only id 1 has a level.
     */
    public final List<Store> getStores() {
        List<Store> list = new ArrayList<>();
        Store store1 = new Store();
        store1.setId("");
        store1.setName("不选择");

        Store store2 = new Store();
        store2.setId("1");
        store2.setName("余杭区翡翠城世纪华联超市");
        store2.setAddress("杭州市余杭区高教文连胜路口");
        store2.setLevel("商超A类");

        Store store3 = new Store();
        store3.setId("2");
        store3.setName("余杭区翡翠城世纪华联超市");
        store3.setAddress("杭州市余杭区高教文连胜路口");

        Store store4 = new Store();
        store4.setId("3");
        store4.setName("余杭区翡翠城世纪华联超市");
        store4.setAddress("杭州市余杭区高教文连胜路口");

        list.add(store1);
        list.add(store2);
        list.add(store3);
        list.add(store4);

        return list;
    }

    public final void initRecyclerView() {

        // mActivity comes from the base class; when it is null, no manager or adapter is set on
        // the list.
        if (mActivity == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new ChooseStoreAdapter(mActivity, getStores());
        mChooseRv.setLayoutManager(linearLayoutManager);
        mChooseRv.setAdapter(adapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on that having run; unbinding sets
        // the bound view fields back to null.
        unbinder.unbind();
    }
}
