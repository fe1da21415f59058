/*
 * Plain holder for one category: its display title, a drawable icon and the id passed on when the
 * category is opened.
 */
package com.eldanix.adapters;

import android.graphics.drawable.Drawable;

public class CategoryItem {
    public String title;
    public Drawable thumbnail;
    public String id;

    public CategoryItem(String title,String id,Drawable thumbnail) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.id = id;
    }
}
