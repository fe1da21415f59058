/*
 * Fetches a YouTube playlist's entries through the YouTube Data API client and turns them into
 * VideoItem objects. The constructor builds the client once and reads the API key from resources.
 * getVideosPlaylist then sends one request per call and passes that key on the query.
 */
package com.eldanix.YTUtils;

import android.app.Activity;
import android.util.Log;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.eldanix.adapters.VideoItem;
import com.eldanix.englishforkids.R;

import java.io.IOException;
import java.util.ArrayList;

public class YTConnector {
    private YouTube youTube;
    private String apiKey;
    private Activity activity;

    public YTConnector(Activity activity) {
        this.activity = activity;
        // The initializer adds nothing to requests, so access relies on the key set on each query.
        youTube = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) throws IOException {
            }
        }).setApplicationName(activity.getString(R.string.app_name))
                // The youtube.rootUrl setting points the client at another server, such as the stand-in.
                .setRootUrl(System.getProperty("youtube.rootUrl", YouTube.DEFAULT_ROOT_URL)).build();
        apiKey = activity.getString(R.string.api_key);
    }

    public ArrayList<VideoItem> getVideosPlaylist(String id){
        ArrayList<VideoItem> videoItems = new ArrayList<VideoItem>();
        VideoItem videoItem;
        try {
            // Requests only the id and snippet parts, which carry the title, thumbnail and video
            // id read below.
            YouTube.PlaylistItems.List query = youTube.playlistItems().list(
                    "id,snippet");
            query.setPlaylistId(id);
            query.setKey(apiKey);
            // 50 is the most entries one page returns, and no further pages are requested, so
            // longer playlists are cut at 50.
            query.setMaxResults(50L);

            // Runs synchronously over the network, so on Android this must not be called from the
            // main thread.
            PlaylistItemListResponse response = query.execute();
            int index = 0;
            for (PlaylistItem item : response.getItems()) {
                try {
                    Log.e("item "+item.getSnippet().getResourceId().getVideoId(),item.getSnippet().getTitle());
                    videoItem = new VideoItem(item.getSnippet().getTitle(), item.getSnippet().getThumbnails().getDefault().getUrl());
                    // Positions count only the entries that were kept, so they stay contiguous
                    // when broken entries are skipped.
                    videoItem.position = index ++;
                    videoItem.id = item.getSnippet().getResourceId().getVideoId();
                    videoItems.add(videoItem);
                } catch (NullPointerException e){
                    // skip playlist entries with missing snippet data
                }
            }
        } catch (IOException e) {
            // A failed request returns an empty list rather than throwing.
            e.printStackTrace();
        }

        return videoItems;
    }
}
