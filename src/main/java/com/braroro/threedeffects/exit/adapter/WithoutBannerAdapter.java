package com.braroro.threedeffects.exit.adapter;

import android.content.Context;

import com.braroro.threedeffects.exit.bean.AppBean;

import java.util.ArrayList;

// Only MainActivity's unused AllAppWithoutBanner names it: the same rows as AllAppsAdapter2
public class WithoutBannerAdapter extends AllAppsAdapter2 {

    public WithoutBannerAdapter(ArrayList<AppBean> arrayList, Context mContext) {
        super(arrayList, mContext);
    }
}
