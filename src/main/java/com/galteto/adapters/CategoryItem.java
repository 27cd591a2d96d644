/*
 * A plain, mutable holder of a row's title, id and drawable, handed to CategoryViewHolder.setItem
 * when a row is bound.
 */
package com.galteto.adapters;

import android.graphics.drawable.Drawable;

/**
 * A category row. id is a playlist id or, for a music genre, a search phrase.
 */
public class CategoryItem {
    public String title;
    public String id;
    public Drawable thumbnail;

    public CategoryItem(String title, String id, Drawable thumbnail) {
        this.title = title;
        this.id = id;
        this.thumbnail = thumbnail;
    }
}
