package com.braroro.threedeffects.TabViewPager.UtilsV4;

import android.content.Context;

import java.util.ArrayList;

// The pages of a FragmentPagerItemAdapter. Each page is made with its fragment's no-argument
// constructor, so the context is not kept.
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
    }
}
