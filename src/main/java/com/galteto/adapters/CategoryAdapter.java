/*
 * Binds CategoryItem rows to CategoryViewHolder views inflated from category_item. Every holder is
 * given the activity when it is created, and setItem fills it at bind time. The constructor keeps
 * the caller's list itself, not a copy, so later changes to that list show only once the adapter
 * is notified.
 */
package com.galteto.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galteto.playtubefree.R;

import java.util.ArrayList;

/**
 * Adapter for a fixed list of categories, in the order given.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private ArrayList<CategoryItem> items;
    private Activity activity;

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
