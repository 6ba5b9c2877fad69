/*
 * Hosts the main tabs. A RadioGroup picks the tab, and each tab's fragment lives in one container,
 * hidden rather than removed when another tab is picked. The toolbar's search and add actions act
 * on the checked customer tab and start screens for result from this activity. Each result is then
 * forwarded to every tab fragment, so each fragment must filter results by request code.
 */
package com.raltetor.zuixia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.ui.activity.common.SearchActivity;
import com.raltetor.zuixia.ui.activity.crm.CreateDistributorActivity;
import com.raltetor.zuixia.ui.activity.crm.CreateStoreActivity;
import com.raltetor.zuixia.ui.fragment.crm.DistributorListFragment;
import com.raltetor.zuixia.ui.fragment.crm.StoreListFragment;
import com.raltetor.zuixia.ui.fragment.workbench.WorkbenchFragment;

/**
 * The main screen: a tab bar over the workbench and the store and distributor lists. The
 * fragments start their screens through this activity, so the results are handed on to them.
 */
public class MainActivity extends ZXBaseActivity {

    @BindView(R.id.main_tab_rg)
    RadioGroup tabGroup;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Makes the activity the root of a fresh task and finishes whatever activities the task
        // held before.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // The listener fires only on later changes, so the tab checked in the layout is shown here
        // by hand.
        showTab(tabGroup.getCheckedRadioButtonId());
    }

    /**
     * Each tab's fragment is created once, then shown and hidden; the tab's text is the title.
     */
    private void showTab(int tabId) {
        if (isCustomerTab(tabId)) {
            enableToolbarSearchBackTitle("新建");
            // Neither toolbar mode shows a back control on the main screen.
            findViewById(R.id.base_toolbar_back_custom).setVisibility(View.GONE);
        } else {
            enableNormalTitle();
            mTitleBack.setVisibility(View.GONE);
        }
        // The title is the checked button's own text, so renaming a tab in the layout also renames
        // the title.
        mTitle.setText(((TextView) findViewById(tabId)).getText());
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every fragment the manager holds is hidden first, so only the picked tab's fragment ends
        // up visible.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // The tab's view id, as a string, is the fragment tag. After a recreation the manager
        // restores fragments under these tags, so they are found here instead of added a second
        // time.
        String tag = String.valueOf(tabId);
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            transaction.add(R.id.main_container, newTabFragment(tabId), tag);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so a quick second tab switch already finds the new
        // fragment by its tag.
        transaction.commitNow();
    }

    private Fragment newTabFragment(int tabId) {
        if (tabId == R.id.main_tab_workbench) return new WorkbenchFragment();
        if (tabId == R.id.main_tab_store) return StoreListFragment.getInstance();
        // Any id other than the workbench and store tabs yields the distributor list.
        return DistributorListFragment.getInstance();
    }

    private boolean isCustomerTab(int tabId) {
        return tabId == R.id.main_tab_store || tabId == R.id.main_tab_distributor;
    }

    /**
     * The customer tabs' toolbar search; the store list takes the query under request 5, the
     * distributor list under 6.
     */
    @Override
    public void search() {
        // Any checked tab other than the store tab searches distributors.
        if (tabGroup.getCheckedRadioButtonId() == R.id.main_tab_store) {
            SearchActivity.startForResult(this, 5, SearchActivity.TYPE_CUSTOMER_STORE);
        } else {
            SearchActivity.startForResult(this, 6, SearchActivity.TYPE_CUSTOMER_DISTRIBUTOR);
        }
    }

    /**
     * The customer tabs' toolbar add; the list reloads on request 3 (stores) or 4 (distributors).
     */
    @Override
    public void submit() {
        // On the workbench tab neither branch matches, and nothing starts.
        int tabId = tabGroup.getCheckedRadioButtonId();
        if (tabId == R.id.main_tab_store) {
            startActivityForResult(new Intent(this, CreateStoreActivity.class)
                    .putExtra("enterType", CreateStoreActivity.ENTER_TYPE_STORE_LIST), 3);
        } else if (tabId == R.id.main_tab_distributor) {
            startActivityForResult(new Intent(this, CreateDistributorActivity.class)
                    .putExtra("enterType", CreateDistributorActivity.ENTER_TYPE_DISTRIBUTOR_LIST), 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hidden fragments get every result too, whichever tab is showing.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
