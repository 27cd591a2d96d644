/*
 * Each test builds the activity through open, with ids video0, video1 and so on and a start row.
 * It then drives the activity with clicks and reads which video plays back from the HTML last
 * loaded into the WebView. Ads are counted from log lines under AD_ERROR.
 */
package com.galteto.playtubemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galteto.AdUntils.AdUtils;
import com.galteto.adapters.VideoItem;
import com.galteto.playtubefree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Playing a list, its controls, and the interstitial ad.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    private PlayVideoActivity activity;

    @Test
    public void playsTheGivenRowThenATappedRowThenTheNextAtTheEnd() {
        // Three rows, starting at row 1, so onCreate loads video1.
        open(3, 1);
        assertEquals("video1", playing());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("video0", playing());
        // Idling lets the rows rebind, after which the tapped row's title shows the accent colour.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitleVideo);
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), title.getCurrentTextColor());

        WebView webView = activity.findViewById(R.id.webView);
        ((PlayVideoActivity) shadowOf(webView).getJavascriptInterface("Player")).onVideoEnded();
        assertEquals("video1", playing());
    }

    @Test
    public void nextWrapsBackStepsAndRepeatKeepsTheVideo() {
        open(3, 1);
        // Starting from row 1 of 3: Next gives row 2, Next wraps to row 0, and Back wraps to row
        // 2. With repeat on, Next stays on video2; once repeat is off, it wraps to video0.
        click(R.id.btnNext);
        assertEquals("video2", playing());
        click(R.id.btnNext);
        assertEquals("video0", playing());
        click(R.id.btnBack);
        assertEquals("video2", playing());
        click(R.id.btnRepeat);
        Button repeat = activity.findViewById(R.id.btnRepeat);
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), repeat.getCurrentTextColor());
        click(R.id.btnNext);
        assertEquals("video2", playing());
        click(R.id.btnRepeat);
        assertEquals(ContextCompat.getColor(activity, R.color.textColor), repeat.getCurrentTextColor());
        click(R.id.btnNext);
        assertEquals("video0", playing());
    }

    @Test
    public void shuffleAlwaysMovesToAnotherVideo() {
        // With two rows, shuffle can only move to the other row, so all 20 Nexts must alternate;
        // picking the current row again even once fails the test.
        open(2, 0);
        click(R.id.btnShuffle);
        for (int i = 0; i < 20; i++) {
            String before = playing();
            click(R.id.btnNext);
            assertNotEquals(before, playing());
        }
    }

    @Test
    public void theFirstAndEleventhPlaysShowAnInterstitial() {
        // ADCOUNT is static and outlives earlier tests in the same JVM, so it is reset before
        // counting.
        AdUtils.ADCOUNT = 0;
        open(3, 0);
        assertEquals(1, adsShown());
        click(R.id.btnNext);
        assertEquals(1, adsShown());
        // These are nine more Nexts. With open's play and the Next above, that makes eleven plays,
        // and the eleventh shows the second ad.
        for (int play = 3; play <= 11; play++)
            click(R.id.btnNext);
        assertEquals(2, adsShown());
    }

    // Opens the player as a tap on a row of a list of videos does.
    private void open(int videos, int position) {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (int i = 0; i < videos; i++) {
            VideoItem video = new VideoItem("Video " + i, null);
            video.id = "video" + i;
            video.position = i;
            list.add(video);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO LIST", list);
        bundle.putInt("POTISION", position);
        Intent intent = new Intent().putExtra("BUNDLE", bundle);
        activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The id of the video that the player page was last loaded with.
    private String playing() {
        WebView webView = activity.findViewById(R.id.webView);
        // find must succeed or group throws, so this relies on the exact spacing of videoId: 'ID'
        // in PLAYER_PAGE.
        Matcher id = Pattern.compile("videoId: '([^']*)'").matcher(shadowOf(webView).getLastLoadDataWithBaseURL().data);
        id.find();
        return id.group(1);
    }

    private int adsShown() {
        int shown = 0;
        // The ad show does nothing visible here, so a shown ad is counted by its log line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AD_ERROR"))
            if (item.msg.startsWith("ad showed!"))
                shown++;
        return shown;
    }
}
