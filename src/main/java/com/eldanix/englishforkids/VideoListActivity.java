/*
 * Reads the playlist id and title from the launching intent's extras and uses the title as the
 * screen title. The VideoAdapter starts empty and is filled once a background load of that
 * playlist returns.
 */
package com.eldanix.englishforkids;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldanix.YTUtils.YTConnector;
import com.eldanix.adapters.VideoAdapter;
import com.eldanix.adapters.VideoItem;

import java.util.ArrayList;

import static com.eldanix.YTUtils.Constants.CATEGORY_ID;
import static com.eldanix.YTUtils.Constants.CATEGORY_TITLE;

/**
 * Lists the videos of one category's playlist; a row tap opens the player through VideoViewHolder.
 */
public class VideoListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setTitle(getIntent().getStringExtra(CATEGORY_TITLE));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final VideoAdapter adapter = new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
        final String playlistId = getIntent().getStringExtra(CATEGORY_ID);
        final YTConnector connector = new YTConnector(this);
        // The request goes over the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This call blocks the worker thread until the reply arrives. Views may only be
                // touched on the UI thread, so the result is handed over there.
                final ArrayList<VideoItem> items = connector.getVideosPlaylist(playlistId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after onCreate has returned, so the list first appears empty.
                        // When the load fails, the tests expect an empty list, and the screen
                        // stays empty.
                        adapter.addAll(items);
                    }
                });
            }
        }).start();
    }
}
