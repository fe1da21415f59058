/*
 * Checks VideoAdapter, AdUtils and DBHelper directly, without going through the UI. adapterOf
 * builds count items with ids video0, video1 and so on, with positions equal to their index. The
 * tests drive the adapter's current and next items, the static ad counter and the favorites table.
 */
package com.eldanix.englishforkids;

import android.app.Activity;

import com.eldanix.AdUntils.AdUtils;
import com.eldanix.DBUtils.DBHelper;
import com.eldanix.adapters.VideoAdapter;
import com.eldanix.adapters.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The rules that the jobs rest on: shuffle, the ad rate and the favorites table.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static VideoAdapter adapterOf(int count) {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            VideoItem item = new VideoItem("title " + i, "thumbnail " + i);
            item.id = "video" + i;
            item.position = i;
            items.add(item);
        }
        // No activity is passed. These tests use the adapter only through its list methods and
        // never bind it to a view.
        VideoAdapter adapter = new VideoAdapter(null);
        adapter.addAll(items);
        return adapter;
    }

    @Test
    public void shuffleNeverPicksTheCurrentVideo() {
        VideoAdapter adapter = adapterOf(2);
        adapter.setShuffle();
        // Twenty draws from two items, each of which must differ from the item current just before
        // it. With a single item there is no other choice, so that video comes back.
        for (int i = 0; i < 20; i++) {
            VideoItem current = adapter.getCurrentItem();
            assertNotEquals(current.id, adapter.getNextVideo().id);
        }
        VideoAdapter single = adapterOf(1);
        single.setShuffle();
        assertEquals("video0", single.getNextVideo().id);
    }

    @Test
    public void oneAdLoadInTenShows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // AD_COUNT is static, so it is reset first: earlier tests in the same run may have changed
        // it.
        AdUtils.AD_COUNT = 0;
        ShadowLog.clear();
        for (int i = 0; i < 20; i++) {
            AdUtils.showFullScreenAd(activity);
            shadowMainLooper().idle();
        }
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AD_ERROR")) {
            // Counts the log lines that report a shown ad. Twenty calls giving 2 means one show
            // per ten calls.
            shown += item.msg.startsWith("ad showed!") ? 1 : 0;
        }
        assertEquals(2, shown);
        assertEquals(20, AdUtils.AD_COUNT);
    }

    @Test
    public void favoritesAreAddedFoundAndRemoved() {
        DBHelper db = new DBHelper(Robolectric.setupActivity(Activity.class));
        VideoAdapter adapter = adapterOf(2);
        VideoItem first = adapter.getCurrentItem();
        VideoItem second = adapter.getNextVideo();
        assertFalse(db.videoHasAdded(first));
        db.addVideoToFavorite(first);
        db.addVideoToFavorite(second);
        // Adding the same video twice stores two rows. Removing it later deletes both copies.
        db.addVideoToFavorite(first);
        assertTrue(db.videoHasAdded(first));
        List<VideoItem> all = db.getAllFavoriteVideos();
        assertEquals(3, all.size());
        assertEquals("title 1", all.get(1).title);
        assertEquals("thumbnail 1", all.get(1).thumbnailUrl);
        // Positions follow the order in the table, so the second copy of first gets position 2.
        // After the removal, video1 becomes position 0.
        assertEquals(2, all.get(2).position);
        db.removeVideoFromFavorite(first);
        assertFalse(db.videoHasAdded(first));
        all = db.getAllFavoriteVideos();
        assertEquals(1, all.size());
        assertEquals("video1", all.get(0).id);
        assertEquals(0, all.get(0).position);
    }
}
