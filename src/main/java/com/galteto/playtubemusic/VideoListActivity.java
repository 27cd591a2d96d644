/*
 * Reads the category's title and id from the Intent, shows an empty VideoAdapter, and fills it
 * from a background thread. The thread asks getVideosPlaylist first and, when that gives no rows,
 * VideoSearch with the same id. It then hands the rows to the adapter on the UI thread.
 */
package com.galteto.playtubemusic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galteto.YTUtils.YTConnector;
import com.galteto.adapters.VideoAdapter;
import com.galteto.adapters.VideoItem;
import com.galteto.playtubefree.R;

import java.util.ArrayList;

/**
 * The videos of one category. "CATEGORY ID" is a playlist id for a kids category and a search
 * phrase for a music genre.
 */
public class VideoListActivity extends Activity {
    private VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is reused because it holds the recyclerView id looked up below.
        setContentView(R.layout.fragment_category);
        setTitle(getIntent().getStringExtra("CATEGORY TITLE"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
        final String id = getIntent().getStringExtra("CATEGORY ID");
        final YTConnector connector = new YTConnector(this);
        // The requests block on the network, so they run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<VideoItem> found = connector.getVideosPlaylist(id);
                // No playlist has this id, so it is a search phrase.
                if (found.isEmpty())
                    found = connector.VideoSearch(id);
                // The inner Runnable can capture only an effectively final variable, and found is
                // reassigned.
                final ArrayList<VideoItem> videos = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addAll(videos);
                    }
                });
            }
        }).start();
    }
}
