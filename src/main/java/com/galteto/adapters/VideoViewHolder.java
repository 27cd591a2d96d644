/*
 * Binds a VideoItem's title and thumbnail to a row and colours the title to mark the playing item.
 * Inside PlayVideoActivity, a tap switches playback to the tapped item. From VideoListActivity or
 * MainActivity, a tap starts PlayVideoActivity with the whole list and the tapped position in a
 * bundle.
 */
package com.galteto.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galteto.playtubefree.R;
import com.galteto.playtubemusic.MainActivity;
import com.galteto.playtubemusic.PlayVideoActivity;
import com.galteto.playtubemusic.VideoListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private ImageView thumbnail;
    /**
     * Set by setVideoItem; the click handler reads its position at tap time, so it follows the
     * last bound item.
     */
    private VideoItem videoItem;
    private LinearLayout lnItem;
    private Activity activity;

    /**
     * items is the adapter's own list, which addAll refills, and it is the list passed on to
     * PlayVideoActivity.
     */
    public VideoViewHolder(View itemView, final Activity activity, final ArrayList<VideoItem> items) {
        super(itemView);
        this.activity = activity;
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnailVideo);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitleVideo);
        lnItem = (LinearLayout) itemView.findViewById(R.id.lnItem);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof PlayVideoActivity)
                    ((PlayVideoActivity) activity).changeItem(videoItem.position);
                if (activity instanceof VideoListActivity || activity instanceof MainActivity) {
                    Bundle bundle = new Bundle();
                    // The whole list travels as a Serializable. The position comes from
                    // videoItem.position, which YTConnector sets to the item's index in the list.
                    // The key spelling must match the one the receiver reads.
                    bundle.putSerializable("VIDEO LIST", items);
                    bundle.putInt("POTISION", videoItem.position);
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra("BUNDLE", bundle);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
        tvTitle.setText(this.videoItem.title);
        Picasso.with(activity).load(this.videoItem.thumbnailUrl).into(thumbnail);
        // notifyDataSetChanged rebinds every row, so both branches are needed to reset the colour
        // on a recycled row that once showed the playing item.
        if (this.videoItem.playing)
            tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        else
            tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
    }
}
