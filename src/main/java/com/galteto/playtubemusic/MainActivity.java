/*
 * One screen holds a content frame for category fragments and a search RecyclerView, and shows
 * exactly one of the two. The Kids and Music buttons go through showFragment, which swaps the
 * fragment and hides the results. The search button runs VideoSearch on a new thread, then on the
 * UI thread hands the results to searchAdapter and swaps the visibility the other way. The kids
 * categories are shown at start.
 */
package com.galteto.playtubemusic;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galteto.YTUtils.YTConnector;
import com.galteto.adapters.VideoAdapter;
import com.galteto.adapters.VideoItem;
import com.galteto.fragments.CategoryFragment;
import com.galteto.fragments.MusicCategoryFragment;
import com.galteto.playtubefree.R;

import java.util.ArrayList;

/**
 * The launcher. Shows the kids categories or the music genres, or the results of a search in their
 * place until Kids or Music is pressed.
 */
public class MainActivity extends Activity {
    private View frameContent;
    private RecyclerView rvSearch;
    private VideoAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frameContent = findViewById(R.id.frameContent);
        rvSearch = (RecyclerView) findViewById(R.id.rvSearch);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new VideoAdapter(this);
        rvSearch.setAdapter(searchAdapter);
        final EditText edtSearch = (EditText) findViewById(R.id.edtSearch);
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(edtSearch.getText().toString());
            }
        });
        findViewById(R.id.btnKids).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(CategoryFragment.newInstance());
            }
        });
        findViewById(R.id.btnMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(MusicCategoryFragment.newInstance());
            }
        });
        // This runs on every creation, including after a configuration change, so the frame is
        // replaced each time rather than keeping a restored fragment.
        showFragment(CategoryFragment.newInstance());
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment the frame held, so Kids and Music never stack. commit is
        // asynchronous, which is why the tests idle the main looper after a tap.
        getFragmentManager().beginTransaction().replace(R.id.frameContent, fragment).commit();
        // A search still running when this is called will, when it finishes, hide the frame again
        // and show its results.
        rvSearch.setVisibility(View.GONE);
        frameContent.setVisibility(View.VISIBLE);
    }

    private void search(final String query) {
        final YTConnector connector = new YTConnector(this);
        // The search blocks on the network, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<VideoItem> videos = connector.VideoSearch(query);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tests expect a one-result search that follows a two-result search to
                        // leave one row, so addAll replaces the earlier results rather than
                        // appending to them.
                        searchAdapter.addAll(videos);
                        frameContent.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }
}
