/*
 * Pairs a tab title with a Fragment class, and builds a fresh fragment from that class on every
 * instantiate call.
 */
package com.braroro.threedeffects.TabViewPager.UtilsV4;

import android.support.v4.app.Fragment;

public class FragmentPagerItem {

    private final CharSequence title;
    private final Class<? extends Fragment> clazz;

    protected FragmentPagerItem(CharSequence title, Class<? extends Fragment> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return new FragmentPagerItem(title, clazz);
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Reflection needs an accessible no-argument constructor; any exception it throws is rethrown
     * unchecked, with the class name, so a bad page class fails at once.
     */
    public Fragment instantiate() {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot instantiate " + clazz.getName(), e);
        }
    }
}
