/*
 * Feeds a ViewPager with one ImageView per Data_Model drawable resource, each filling the page.
 * Pages are built in instantiateItem and removed in destroyItem. isViewFromObject compares by
 * identity, which works because the page key returned is the view itself.
 */
package com.braroro.threedeffects.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.threedeffects.bean.Data_Model;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    Context mContext;
    ArrayList<Data_Model> arrayList;

    public ImagePagerAdapter(Context mContext, ArrayList<Data_Model> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_CROP fills the page and cuts the edges off images whose aspect ratio differs from
        // the pager's.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(arrayList.get(position).getDrawable());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
