/*
 * Holds a single category name, fixed at construction because no setter exists.
 */
package com.braroro.threedeffects.bean;

public class StickerCategoryBean {
    private String CategoryName;

    public StickerCategoryBean(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
