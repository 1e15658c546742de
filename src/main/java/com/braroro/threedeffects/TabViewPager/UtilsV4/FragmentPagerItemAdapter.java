/*
 * Adapts a FragmentPagerItems list to a pager: each position asks its item to instantiate a
 * fragment, and the page count is the list size.
 */
package com.braroro.threedeffects.TabViewPager.UtilsV4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate();
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
