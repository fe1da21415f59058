/*
 * Shows a list of CategoryItem rows in a RecyclerView. Each row inflates the category_item layout
 * into a CategoryViewHolder, which is also given the activity. Binding a row passes the item at
 * that position to the holder's setItem.
 */
package com.eldanix.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanix.englishforkids.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private Activity activity;
    /**
     * The caller's list is kept as is, not copied, so its current size is the row count.
     */
    private ArrayList<CategoryItem> items;

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(v, activity);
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
