/*
 * Shows a store list and a distributor list in one container and switches between them by hiding
 * one fragment and showing the other, driven by the SectionBar in the custom toolbar. onCreate
 * sets the layout and calls initFragments, which reuses fragments the fragment manager restored
 * under their class-name tags or creates new ones. doSwitchFragment adds a fragment under that
 * same tag the first time it is shown, so a later restore finds it. The toolbar's submit button
 * returns RESULT_OK with no data; back finishes without setting a result.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.ui.fragment.crm.ChooseDistributorFragment;
import com.raltetor.zuixia.ui.fragment.crm.ChooseStoreFragment;
import com.raltetor.zuixia.widget.SectionBar;

/**
 * 选择成交客户
 */

public class ChooseCustomerActivity extends ZXBaseActivity {

    public ChooseStoreFragment storeFragment;
    public ChooseDistributorFragment distributorFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_distributor);
        initFragments();
    }

    /**
     * Both fragments are reused when restored by the fragment manager and created otherwise, and
     * the store list is shown first.
     */
    public final void initFragments() {
        Fragment restoredStore = getSupportFragmentManager().findFragmentByTag(ChooseStoreFragment.class.getName());
        Fragment restoredDistributor = getSupportFragmentManager().findFragmentByTag(ChooseDistributorFragment.class.getName());
        storeFragment = restoredStore != null ? (ChooseStoreFragment) restoredStore : ChooseStoreFragment.newInstance();
        distributorFragment = restoredDistributor != null ? (ChooseDistributorFragment) restoredDistributor : ChooseDistributorFragment.newIntance();

        doSwitchFragment(distributorFragment, storeFragment);
    }

    /**
     * The first argument is hidden and the second shown; the isAdded check keeps a fragment from
     * being added to the container twice.
     */
    public final void doSwitchFragment(Fragment hide, Fragment show) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!show.isAdded()) {
            transaction.hide(hide).add(R.id.choose_customer_root_fl, show, show.getClass().getName()).show(show).commit();
        } else {
            transaction.hide(hide).show(show).commit();
        }

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        enableDashboardTitle();
        enableCustomView(R.layout.toobar_activity_choose_customer);

        findViewById(R.id.toolbar_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set here, so the caller receives the default canceled result.
                finish();
            }
        });

        TextView completeTv = (TextView) findViewById(R.id.toolbar_submit_tv);
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the result code is returned; no intent data goes back to the caller.
                setResult(RESULT_OK);
                finish();
            }
        });

        SectionBar sectionBar = (SectionBar) findViewById(R.id.choose_customer_sb);
        sectionBar.setOnTabChangeListener(new SectionBar.OnTabChangeListener() {
            @Override
            public void onChange(SectionBar.TabSpec self, int position) {
                // Position 0 hides the store list and shows distributors, position 1 does the
                // reverse, and other positions change nothing.
                if (position == 0) {
                    doSwitchFragment(storeFragment, distributorFragment);
                } else if (position == 1) {
                    doSwitchFragment(distributorFragment, storeFragment);
                }
            }
        });
    }
}
