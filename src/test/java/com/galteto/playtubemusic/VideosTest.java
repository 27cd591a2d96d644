/*
 * Starts one local YouTubeServer on the catalogue for the whole class and sets the youtube.root
 * property to its address before any activity is built. Each test goes through the real screens:
 * openCategory taps a category in MainActivity and builds VideoListActivity from the Intent it
 * fired, and search types into the search box. Rows arrive from a background thread, so
 * waitForRows polls until the count matches. tapRow returns the list and start position that a tap
 * sends to PlayVideoActivity.
 */
package com.galteto.playtubemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galteto.adapters.VideoItem;
import com.galteto.playtubefree.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import youtube.YouTubeServer;

/**
 * A category's videos and a search, against the YouTube Data API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private static YouTubeServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new YouTubeServer(Paths.get("stubs/youtube/catalogue.tsv"));
        System.setProperty("youtube.root", server.root());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // The playlist's deleted video is left out, and the rows after it keep their indexes.
    @Test
    public void kidsCategoryListsItsPlaylistInOrder() throws InterruptedException {
        // Kids row 1 is PHONICS SONGS; tapping row 2 must send position 2.
        RecyclerView list = openCategory(null, 1, 4);
        List<String> titles = new ArrayList<>();
        for (VideoItem video : tapRow(list, 2, 2))
            titles.add(video.title);
        assertEquals(Arrays.asList("Phonics Song Letter A", "Phonics Song Letter B", "Phonics Song Letter C",
                "Phonics Song Vowels"), titles);
    }

    // "rock music" is no playlist, so it falls back to search, whose 55 answers take two pages.
    @Test
    public void musicGenreListsEveryPageOfItsSearchOnce() throws InterruptedException {
        // A row fetched on both pages would pass the HashSet check but make the adapter show more
        // than 55 rows, so the two checks together require each page exactly once.
        RecyclerView list = openCategory(R.id.btnMusic, 0, 55);
        HashSet<String> ids = new HashSet<>();
        for (VideoItem video : tapRow(list, 0, 0))
            ids.add(video.id);
        assertEquals(55, ids.size());
    }

    @Test
    public void searchListsInPlaceOfCategoriesAndATapPlaysTheLatestList() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.rvSearch);
        search(activity, "piano", 2);
        assertEquals(View.GONE, activity.findViewById(R.id.frameContent).getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("Piano music for study", tapRow(results, 1, 1).get(1).title);

        // The second search must leave exactly one row, so its results replace the earlier ones.
        search(activity, "pop", 1);
        assertEquals("Pop music summer hits", tapRow(results, 0, 0).get(0).title);

        activity.findViewById(R.id.btnKids).performClick();
        // showFragment hides the results at once, so no idle is needed for this check.
        assertEquals(View.GONE, results.getVisibility());
    }

    private static RecyclerView openCategory(Integer button, int row, int rows) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No button means the kids list that is shown at start.
        if (button != null)
            main.findViewById(button).performClick();
        // Lets the fragment transaction from the click commit before the row is looked up.
        idle();
        ((RecyclerView) main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("CATEGORY TITLE"), activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitForRows(list, rows);
        return list;
    }

    private static void search(MainActivity activity, String query, int rows) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(query);
        activity.findViewById(R.id.btnSearch).performClick();
        waitForRows((RecyclerView) activity.findViewById(R.id.rvSearch), rows);
    }

    // Taps a row and returns the list that PlayVideoActivity is started with, checking its position.
    @SuppressWarnings("unchecked")
    private static ArrayList<VideoItem> tapRow(RecyclerView list, int row, int position) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row's context is the activity that hosts the list, which records the started Intent.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        assertEquals(position, bundle.getInt("POTISION"));
        return (ArrayList<VideoItem>) bundle.getSerializable("VIDEO LIST");
    }

    // The requests run on their own thread and post their rows to the main looper.
    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, idling the looper each time so that
        // posted rows get added; the final assert reports the count if it never matches.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(25);
            idle();
        }
        idle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private static void idle() {
        // idleFor also advances the main looper's clock by 100 ms, so delayed posts due within
        // that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
