/*
 * Holds one drawable resource id for ImagePagerAdapter to show as a page.
 */
package com.braroro.threedeffects.bean;

public class Data_Model {

    private int drawable;

    public Data_Model(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
