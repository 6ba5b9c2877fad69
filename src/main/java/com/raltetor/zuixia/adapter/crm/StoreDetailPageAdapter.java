/*
 * The same tab scheme for the store detail pager. The title array gives the count and order.
 * getItem matches each title against two literals and returns StoreDetailBaseInfoFragment or
 * StoreDetailActivityFragment from their getInstance.
 */
package com.raltetor.zuixia.adapter.crm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.raltetor.zuixia.ui.fragment.crm.StoreDetailActivityFragment;
import com.raltetor.zuixia.ui.fragment.crm.StoreDetailBaseInfoFragment;

public class StoreDetailPageAdapter extends FragmentPagerAdapter {

    public String[] pageTitles;


    public StoreDetailPageAdapter(FragmentManager fm, String[] pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        String pageTitle = pageTitles[position];
        // Any title other than the two literals makes getItem return null.
        if (TextUtils.equals(pageTitle, "基本信息")) {
            return StoreDetailBaseInfoFragment.getInstance();
        } else if (TextUtils.equals(pageTitle, "业务动态")) {
            return StoreDetailActivityFragment.getInstance();
        }
        return null;
    }
}
