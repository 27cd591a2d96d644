/*
 * Binds a category's title and round image to a list row. Tapping the row opens VideoListActivity
 * with that category's id and title as extras.
 */
package com.galteto.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galteto.playtubefree.R;
import com.galteto.playtubemusic.VideoListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private CircleImageView imgThumbnail;
    /**
     * Set by setItem and read by the click listener at tap time, so a recycled holder opens
     * whichever category it was last bound to.
     */
    private CategoryItem categoryItem;

    private Activity activity;

    public CategoryViewHolder(View itemView, final Activity activity) {
        super(itemView);
        this.activity = activity;
        tvTitle = (TextView) itemView.findViewById(R.id.tv_category);
        imgThumbnail = (CircleImageView) itemView.findViewById(R.id.ic_category);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoListActivity.class);
                // These extra keys contain spaces; the receiving activity must read exactly the
                // same keys.
                intent.putExtra("CATEGORY ID", categoryItem.id);
                intent.putExtra("CATEGORY TITLE", categoryItem.title);
                activity.startActivity(intent);
            }
        });
    }

    public void setItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
        tvTitle.setText(this.categoryItem.title);
        imgThumbnail.setImageDrawable(this.categoryItem.thumbnail);
    }
}
