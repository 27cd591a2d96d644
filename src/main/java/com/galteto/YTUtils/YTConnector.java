package com.galteto.YTUtils;

import android.app.Activity;
import android.util.Log;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.galteto.adapters.VideoItem;
import com.galteto.playtubefree.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps YouTube Data API calls authenticated with the api_key string resource. execute() blocks on
 * the network, so callers must keep these calls off the UI thread.
 */
public class YTConnector {
    private YouTube youTube;
    private Activity activity;
    private String apiKey;

    public YTConnector(Activity activity) {
        this.activity = activity;
        // This object is used to make YouTube Data API requests. The last
        // argument is required, but since we don't need anything
        // initialized when the HttpRequest is initialized, we override
        // the interface and provide a no-op function.
        youTube = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) throws IOException {
            }
        }).setApplicationName(activity.getString(R.string.app_name))
                .setRootUrl(System.getProperty("youtube.root", YouTube.DEFAULT_ROOT_URL)).build();
        apiKey = activity.getString(R.string.api_key);
    }

    /**
     * One request only, so at most 50 playlist entries come back. An entry with no thumbnails, a
     * deleted or private video, is skipped, so each item's position is its index in the list. On
     * IOException the list built so far is returned, which may be empty.
     */
    public ArrayList<VideoItem> getVideosPlaylist(String playlistid) {
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        try {
            YouTube.PlaylistItems.List search = youTube.playlistItems().list("id,snippet");
            search.setPlaylistId(playlistid);
            search.setKey(apiKey);
            search.setMaxResults(50L);
            PlaylistItemListResponse searchResponse = search.execute();

            List<PlaylistItem> searchResultList = searchResponse.getItems();

            for (PlaylistItem e : searchResultList) {
                Log.e("item " + e.getSnippet().getResourceId().getVideoId(), e.getSnippet().getTitle());
                if (e.getSnippet().getThumbnails() == null)
                    continue;
                VideoItem v = new VideoItem(e.getSnippet().getTitle(), e.getSnippet().getThumbnails().getDefault().getUrl());
                v.position = videoItems.size();
                v.id = e.getSnippet().getResourceId().getVideoId();
                videoItems.add(v);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return videoItems;
    }

    /**
     * Makes up to 5 page requests of up to 50 results, so at most 250 videos, and stops after the
     * last page. Items are converted only after all pages arrive, so a failure on any page returns
     * an empty list.
     */
    public ArrayList<VideoItem> VideoSearch(String query) {
        ArrayList<VideoItem> result = new ArrayList<>();
        try {
            YouTube.Search.List search = youTube.search().list("id,snippet");
            search.setKey(apiKey);
            search.setQ(query);
            search.setType("video");
            // Limits the response to the fields read below. A field read later must be added here
            // or it comes back null.
            search.setFields("items(id/kind,id/videoId,snippet/title,snippet/thumbnails/default/url),nextPageToken");
            search.setMaxResults(50L);
            SearchListResponse searchResponse;
            List<SearchResult> searchResultList = new ArrayList<>();
            int numPage = 0;
            do {
                searchResponse = search.execute();
                searchResultList.addAll(searchResponse.getItems());
                // Feeds each page's token into the next request.
                search.setPageToken(searchResponse.getNextPageToken());
                numPage++;
            } while (numPage < 5 && searchResponse.getNextPageToken() != null);

            Log.e("num video: ", searchResultList.size() + "");
            int position = 0;
            for (SearchResult e : searchResultList) {
                VideoItem v = new VideoItem(e.getSnippet().getTitle(), e.getSnippet().getThumbnails().getDefault().getUrl());
                // Positions are the index in this combined list (0, 1, 2 and so on), as in
                // playlist results.
                v.position = position++;
                v.id = e.getId().getVideoId();
                result.add(v);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
