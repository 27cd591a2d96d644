/*
 * A Robolectric test that starts MainActivity and checks that the kids list has 10 rows and that
 * tapping row 1 starts VideoListActivity with that row's playlist id and title. It then switches
 * to the 24 music genres, whose first row sends a search phrase as its id, and switches back to
 * kids.
 */
package com.galteto.playtubemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteto.playtubefree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The kids categories, the music genres, and a tap on each.
    @Test
    public void kidsAndMusicRowsOpenTheirVideoList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // recyclerView belongs to the current fragment, so it is looked up again after every
        // switch.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for rows not laid out; setup() performs
        // layout, so row 1 exists.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("PHONICS SONGS", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.ic_category)).getDrawable());
        row.performClick();
        // getNextStartedActivity records the Intent without launching it and removes it from the
        // queue, so the later call sees only the music tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PL7qdxbRq1bEUeDdsajaRhwxzHGgtE7PjW", intent.getStringExtra("CATEGORY ID"));
        assertEquals("PHONICS SONGS", intent.getStringExtra("CATEGORY TITLE"));

        activity.findViewById(R.id.btnMusic).performClick();
        // commit is asynchronous; idling the main looper runs the pending transaction, and without
        // it the old fragment's list would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recyclerView);
        assertEquals(24, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("rock music", intent.getStringExtra("CATEGORY ID"));
        assertEquals("Rock", intent.getStringExtra("CATEGORY TITLE"));

        activity.findViewById(R.id.btnKids).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
