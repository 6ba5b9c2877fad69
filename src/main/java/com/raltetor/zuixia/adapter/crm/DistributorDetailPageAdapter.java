/*
 * Supplies the tabs of a distributor detail pager. getCount follows the title array. getItem picks
 * a fragment by comparing the title at that position with two fixed literals, so the order of the
 * array sets the tab order.
 */
package com.raltetor.zuixia.adapter.crm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.raltetor.zuixia.ui.fragment.crm.DistributorDetailActivityFragment;
import com.raltetor.zuixia.ui.fragment.crm.DistributorDetailBaseInfoFragment;

public class DistributorDetailPageAdapter extends FragmentPagerAdapter {

    public String[] pageTitles;


    public DistributorDetailPageAdapter(FragmentManager fm, String[] pageTitles) {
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
        // Matching is on the exact text through TextUtils.equals. A title that matches neither
        // literal makes getItem return null.
        if (TextUtils.equals(pageTitle, "基本信息")) {
            return DistributorDetailBaseInfoFragment.getInstance();
        } else if (TextUtils.equals(pageTitle, "业务动态")) {
            return DistributorDetailActivityFragment.getInstance();
        }
        return null;
    }
}
