/*
 * Binds one CategoryItem to a row with a title and a circular icon, and opens VideoListActivity
 * for that category when the row is tapped. The click handler reads the item stored by setItem, so
 * a row must be bound before it is clicked.
 */
package com.eldanix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanix.englishforkids.R;
import com.eldanix.englishforkids.VideoListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import static com.eldanix.YTUtils.Constants.CATEGORY_ID;
import static com.eldanix.YTUtils.Constants.CATEGORY_TITLE;

public class CategoryViewHolder extends RecyclerView.ViewHolder{
    private TextView tvTitle;
    private CircleImageView imgThumbnail;
    private CategoryItem categoryItem;
    private Activity activity;
    public CategoryViewHolder(View itemView, final Activity activity) {
        super(itemView);
        this.activity = activity;
        tvTitle = itemView.findViewById(R.id.tv_category);
        imgThumbnail = itemView.findViewById(R.id.ic_category);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoListActivity.class);
                // The category id and title travel as extras under the shared Constants keys.
                intent.putExtra(CATEGORY_ID,categoryItem.id);
                intent.putExtra(CATEGORY_TITLE,categoryItem.title);
                activity.startActivity(intent);
            }
        });
    }

    public void setItem(CategoryItem categoryItem){
        // Kept in a field because the listener, created once in the constructor, must see
        // whichever item the recycled view shows now.
        this.categoryItem = categoryItem;
        tvTitle.setText(this.categoryItem.title);
        imgThumbnail.setImageDrawable(this.categoryItem.thumbnail);
    }
}
