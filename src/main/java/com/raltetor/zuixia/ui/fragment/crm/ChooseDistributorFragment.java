/*
 * A fragment whose lifecycle callbacks all hand straight to ZXBaseFragment, so its view and
 * behaviour come wholly from the base class; callers obtain it through the static factory.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.zuixia.lib.base.ZXBaseFragment;

/**
 * 用于选择经销商
 */
public class ChooseDistributorFragment extends ZXBaseFragment {

    public static ChooseDistributorFragment instance;

    /**
     * Makes a new fragment on each call, with a fresh empty Bundle as its arguments; instance
     * holds the latest.
     */
    public static ChooseDistributorFragment newIntance() {
        instance = new ChooseDistributorFragment();
        Bundle args = new Bundle();
        // Arguments are set right after construction, before the fragment is attached, as
        // Fragment.setArguments requires.
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated here; the returned view, which may be null, is whatever the base
        // class creates.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
