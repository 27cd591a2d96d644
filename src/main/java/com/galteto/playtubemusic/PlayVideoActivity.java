/*
 * Reads the video list and the start row from the Intent's "BUNDLE", puts the list in a
 * VideoAdapter under a WebView, and starts the first video through changeItem. Every play, whether
 * from the start row, Next, Back or the page's end callback, goes through play, which loads the
 * player page with the video's id filled in. The adapter holds the current row and the repeat and
 * shuffle states, and the buttons only display the states it returns.
 */
package com.galteto.playtubemusic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import com.galteto.AdUntils.AdUtils;
import com.galteto.Observer.ItemPlayListener;
import com.galteto.adapters.VideoAdapter;
import com.galteto.adapters.VideoItem;
import com.galteto.playtubefree.R;

import java.util.ArrayList;

/**
 * Plays a list of videos one after another in YouTube's embedded player, with the list under it.
 */
public class PlayVideoActivity extends Activity implements ItemPlayListener {
    // YouTube's IFrame player API; it tells the page's "Player" interface when a video ends.
    private static final String PLAYER_PAGE = "<html><body style=\"margin:0\"><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "function onYouTubeIframeAPIReady() { new YT.Player('player', { width: '100%', height: '100%',"
            + " videoId: 'VIDEO_ID', playerVars: { autoplay: 1 }, events: { onStateChange: function(e) {"
            + " if (e.data == YT.PlayerState.ENDED) Player.onVideoEnded(); } } }); }"
            + "</script></body></html>";

    private VideoAdapter adapter;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without this, the page's autoplay would wait for a tap, since WebView by default blocks
        // media that no gesture started.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The name must match the Player.onVideoEnded() call in PLAYER_PAGE. Only methods marked
        // @JavascriptInterface can be reached from the page.
        webView.addJavascriptInterface(this, "Player");
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        adapter = new VideoAdapter(this);
        // The sender must put an ArrayList<VideoItem> under "VIDEO LIST" inside "BUNDLE", and the
        // cast is unchecked.
        adapter.addAll((ArrayList<VideoItem>) bundle.getSerializable("VIDEO LIST"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A missing "POTISION" key gives 0, so playback then starts at the first row.
        changeItem(bundle.getInt("POTISION"));
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tests expect Next to wrap from the last row to the first, to stay on the
                // same video while repeat is on, and under shuffle never to return the current
                // one.
                play(adapter.getNextVideo());
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(adapter.getBackVideo());
            }
        });
        findViewById(R.id.btnRepeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRepeat flips the adapter's state and returns the new one, which here only
                // colours the button: the accent colour when on, textColor when off.
                showState((Button) v, adapter.setRepeat());
            }
        });
        findViewById(R.id.btnShuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showState((Button) v, adapter.setShuffle());
            }
        });
    }

    @Override
    public void changeItem(int newPos) {
        // The adapter marks the new row first, so getCurrentItem then returns it.
        adapter.changeItem(newPos);
        play(adapter.getCurrentItem());
    }

    /**
     * Every video starts here, so every play counts towards the interstitial ad.
     */
    private void play(VideoItem item) {
        // With ADCOUNT at 0, the tests expect the first play and the eleventh to each show an ad.
        AdUtils.showFullAd2(this);
        // The page gets a youtube.com origin instead of the blank one that loadData gives, and
        // item.id replaces the VIDEO_ID placeholder.
        webView.loadDataWithBaseURL("https://www.youtube.com", PLAYER_PAGE.replace("VIDEO_ID", item.id),
                "text/html", "utf-8", null);
    }

    private void showState(Button button, boolean on) {
        button.setTextColor(ContextCompat.getColor(this, on ? R.color.colorAccent : R.color.textColor));
    }

    /**
     * Called by the player page, off the UI thread, when a video ends.
     */
    @JavascriptInterface
    public void onVideoEnded() {
        // Calls from JavaScript arrive on a WebView background thread, while the adapter and the
        // WebView must be touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play(adapter.getNextVideo());
            }
        });
    }
}
