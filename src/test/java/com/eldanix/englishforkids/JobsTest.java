/*
 * Drives the app end to end under Robolectric against the local YouTubeDataServer, which is
 * started on a free port before each test and stopped after it. Helpers start activities and drain
 * the main looper, tap list rows and return the intent each tap started, and read row texts,
 * button images and the player view's cued video id. Several tests chain these helpers. They start
 * MainActivity and tap the COLORS row to get VideoListActivity's intent. They then tap a video to
 * get PlayVideoActivity's intent and press player buttons.
 */
package com.eldanix.englishforkids;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanix.DBUtils.DBHelper;
import com.eldanix.YTUtils.YTConnector;
import com.eldanix.adapters.VideoItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import standin.YouTubeDataServer;

import static com.eldanix.YTUtils.Constants.CATEGORY_ID;
import static com.eldanix.YTUtils.Constants.CATEGORY_TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The app's jobs, from the launcher on, with the YouTube Data API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The playlist id that the COLORS SONGS category row must send. The server's data must hold a
     * playlist under this id for the list tests to find videos.
     */
    private static final String COLORS = "PL7qdxbRq1bEVxyjSGKtjNeXjxJ87MbQ7q";
    /**
     * The titles expected in the COLORS playlist, in server order. In the player tests, rows 0, 1
     * and 2 cue colorsRed01, colorsBlue2 and colorsMix03.
     */
    private static final List<String> COLOR_VIDEOS = Arrays.asList("Red Like a Tomato", "Blue Sky, Blue Sea", "Mixing Colors Song");
    private HttpServer server;

    @Before
    public void startStandIn() throws IOException {
        // Port 0 lets the system choose a free port, so the test does not clash with anything
        // already listening.
        server = YouTubeDataServer.start(0);
        pointAt(server);
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    private static void pointAt(HttpServer server) {
        // A system property outlives the test. entriesWithoutSnippetOrThumbnailAreSkipped points
        // it at another server, and the next @Before points it back here.
        System.setProperty("youtube.rootUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible. Idling afterwards runs whatever they
        // posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowMainLooper().idle();
        return activity;
    }

    /**
     * Starts VideoListActivity and waits for its playlist load to hand its result to the main
     * thread, which runs nothing until the activity is shown.
     */
    private static VideoListActivity openList(Intent intent) throws InterruptedException {
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class, intent).create();
        // Waits at most 1000 × 10 ms, ten seconds, for the worker thread to post its result. That
        // post shows up as the main looper no longer being idle, and it waits there until idle
        // runs it.
        for (int i = 0; i < 1000 && shadowMainLooper().isIdle(); i++) {
            Thread.sleep(10);
        }
        // The activity becomes visible only now, and the idle after it runs the posted addAll, so
        // the ListView has rows to read.
        controller.start().resume().visible();
        shadowMainLooper().idle();
        return controller.get();
    }

    private static List<String> texts(Activity activity, int listId, int textId) {
        ListView list = activity.findViewById(listId);
        List<String> result = new ArrayList<>();
        // getChildCount counts only rows laid out on screen, so a longer list would be cut to what
        // fits.
        for (int i = 0; i < list.getChildCount(); i++) {
            result.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return result;
    }

    /**
     * Returns the intent the click started, or null if it started none. Idling first runs any work
     * the click posted.
     */
    private static Intent tapRow(Activity activity, int listId, int row) {
        ((ListView) activity.findViewById(listId)).getChildAt(row).performClick();
        shadowMainLooper().idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int image(Activity activity, int buttonId) {
        // Compares resource ids rather than pixels, using the drawable resource Robolectric
        // records for each Drawable.
        return shadowOf(((ImageButton) activity.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    private static String cued(Activity activity) {
        // In the tests the player view is a TextView that shows the id last passed to cueVideo.
        return ((TextView) activity.findViewById(R.id.youtube_view)).getText().toString();
    }

    private VideoListActivity openColors() throws InterruptedException {
        MainActivity main = start(MainActivity.class, null);
        // Row 2 is COLORS SONGS, going by the order the first test checks.
        return openList(tapRow(main, R.id.recyclerView, 2));
    }

    private PlayVideoActivity playColor(int row) throws InterruptedException {
        return start(PlayVideoActivity.class, tapRow(openColors(), R.id.recyclerView, row));
    }

    @Test
    public void startScreenShowsTheTenCategoriesInOrderWithIcons() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals(Arrays.asList("ABC SONGS", "PHONICS SONGS", "COLORS SONGS", "SHAPES SONGS", "SONGS FOR KIDS",
                "FAIRY TALES FOR KIDS", "FOLKTALES FOR KIDS", "CARTOONS FOR KIDS", "MUSIC FOR KIDS", "MATHS FOR KIDS"),
                texts(main, R.id.recyclerView, R.id.tv_category));
        ListView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < 10; i++) {
            assertNotNull(((CircleImageView) list.getChildAt(i).findViewById(R.id.ic_category)).getDrawable());
        }
    }

    @Test
    public void openingACategoryListsItsPlaylist() throws InterruptedException {
        MainActivity main = start(MainActivity.class, null);
        Intent intent = tapRow(main, R.id.recyclerView, 2);
        // The category row passes the playlist id and title as extras, and VideoListActivity reads
        // both back.
        assertEquals(COLORS, intent.getStringExtra(CATEGORY_ID));
        assertEquals("COLORS SONGS", intent.getStringExtra(CATEGORY_TITLE));
        VideoListActivity list = openList(intent);
        assertEquals("COLORS SONGS", list.getTitle().toString());
        assertEquals(COLOR_VIDEOS, texts(list, R.id.recyclerView, R.id.tvTitleVideo));
    }

    @Test
    public void apiFailuresLeaveTheListEmpty() throws Exception {
        // No line of the server data has this id, so the server answers 404. The list must still
        // come up empty, and the activity must not finish.
        Intent intent = new Intent().putExtra(CATEGORY_ID, "unknown playlist").putExtra(CATEGORY_TITLE, "X");
        VideoListActivity list = openList(intent);
        assertEquals(0, ((ListView) list.findViewById(R.id.recyclerView)).getCount());
        assertTrue(!list.isFinishing());
        // With the server stopped the connection itself fails, which is the second failure path.
        // getVideosPlaylist still returns an empty list instead of throwing.
        server.stop(0);
        assertEquals(0, new YTConnector(list).getVideosPlaylist(COLORS).size());
    }

    @Test
    public void entriesWithoutSnippetOrThumbnailAreSkipped() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // Four entries: two complete ones, one with no snippet, and one with a snippet but no
            // thumbnails. Only a and b may come back.
            byte[] body = ("{\"items\":[{\"snippet\":{\"title\":\"a\",\"resourceId\":{\"videoId\":\"A\"},"
                    + "\"thumbnails\":{\"default\":{\"url\":\"u\"}}}},{\"kind\":\"no snippet\"},"
                    + "{\"snippet\":{\"title\":\"no thumbnail\",\"resourceId\":{\"videoId\":\"N\"}}},"
                    + "{\"snippet\":{\"title\":\"b\",\"resourceId\":{\"videoId\":\"B\"},"
                    + "\"thumbnails\":{\"default\":{\"url\":\"u\"}}}}]}").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        pointAt(broken);
        try {
            List<VideoItem> items = new YTConnector(Robolectric.setupActivity(Activity.class)).getVideosPlaylist(COLORS);
            assertEquals(2, items.size());
            // B is at index 3 in the reply but gets position 1, so positions count only the
            // entries that were kept.
            assertEquals("B", items.get(1).id);
            assertEquals(1, items.get(1).position);
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void tappingAVideoPlaysItInThePlayer() throws InterruptedException {
        // Row 1 is Blue Sky, Blue Sea. The player starts playing at once, so the play button shows
        // the pause image.
        PlayVideoActivity player = playColor(1);
        assertEquals("colorsBlue2", cued(player));
        assertEquals(R.drawable.pause, image(player, R.id.btnPlay));
        assertEquals(COLOR_VIDEOS, texts(player, R.id.recyclerView, R.id.tvTitleVideo));
        ListView list = player.findViewById(R.id.recyclerView);
        TextView tapped = list.getChildAt(1).findViewById(R.id.tvTitleVideo);
        // The current video's row is marked with the accent color.
        assertEquals(player.getColor(R.color.colorAccent), tapped.getCurrentTextColor());
        player.findViewById(R.id.btnPlay).performClick();
        assertEquals(R.drawable.play, image(player, R.id.btnPlay));
    }

    @Test
    public void playerControlsMoveThroughTheList() throws InterruptedException {
        PlayVideoActivity player = playColor(1);
        // Next steps through rows 1 → 2 → 0, wrapping past the end. Back then steps 0 → 2,
        // wrapping past the start.
        player.findViewById(R.id.btnNext).performClick();
        assertEquals("colorsMix03", cued(player));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals("colorsRed01", cued(player));
        player.findViewById(R.id.btnBack).performClick();
        assertEquals("colorsMix03", cued(player));
        // With repeat on, both next and back keep the current video.
        player.findViewById(R.id.btnRepeat).performClick();
        assertEquals(R.drawable.music_repeat_on, image(player, R.id.btnRepeat));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals("colorsMix03", cued(player));
        player.findViewById(R.id.btnBack).performClick();
        assertEquals("colorsMix03", cued(player));
        // Shuffle and repeat exclude each other: turning one on turns the other off.
        player.findViewById(R.id.btnShuffle).performClick();
        assertEquals(R.drawable.music_shuffle_on, image(player, R.id.btnShuffle));
        assertEquals(R.drawable.music_repeat_off, image(player, R.id.btnRepeat));
        player.findViewById(R.id.btnRepeat).performClick();
        assertEquals(R.drawable.music_shuffle_off, image(player, R.id.btnShuffle));
        // A tap in the player's own list cues the video directly without starting an activity. The
        // pause image returns only after idle delivers the posted onLoaded event.
        tapRow(player, R.id.recyclerView, 0);
        assertEquals("colorsRed01", cued(player));
        shadowMainLooper().idle();
        assertEquals(R.drawable.pause, image(player, R.id.btnPlay));
        player.findViewById(R.id.btnBackHome).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theHeartAddsAndRemovesTheCurrentVideo() throws InterruptedException {
        PlayVideoActivity player = playColor(0);
        // The heart shows the love image only while the cued video is in favorites. Moving to row
        // 1 grays it, and going back to row 0 shows it again.
        player.findViewById(R.id.btnLove).performClick();
        assertEquals("Video has added to favorite list", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, image(player, R.id.btnLove));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(R.drawable.lovegray, image(player, R.id.btnLove));
        player.findViewById(R.id.btnBack).performClick();
        assertEquals(R.drawable.love, image(player, R.id.btnLove));
        player.findViewById(R.id.btnLove).performClick();
        assertEquals("Video has removed from favorite list", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.lovegray, image(player, R.id.btnLove));
        // Only row 0 was ever added, so removing it leaves the table empty.
        assertEquals(0, new DBHelper(player).getAllFavoriteVideos().size());
    }

    @Test
    public void favoritesShowOnTheMainScreenAndPlay() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.menuFavorites);
        shadowMainLooper().idle();
        assertEquals(0, ((ListView) main.findViewById(R.id.favoriteList)).getCount());
        PlayVideoActivity player = playColor(2);
        player.findViewById(R.id.btnLove).performClick();
        // Pausing and resuming runs onResume, which reloads the visible favorites list with the
        // video just added.
        controller.pause().resume();
        shadowMainLooper().idle();
        assertEquals(Arrays.asList("Mixing Colors Song"), texts(main, R.id.favoriteList, R.id.tvTitleVideo));
        Intent intent = tapRow(main, R.id.favoriteList, 0);
        // A favorite row starts the player the same way a playlist row does.
        assertEquals("colorsMix03", cued(start(PlayVideoActivity.class, intent)));
        shadowOf(main).clickMenuItem(R.id.menuCategories);
        assertEquals(android.view.View.GONE, main.findViewById(R.id.favoriteList).getVisibility());
    }

    @Test
    public void menuLinksOpenInABrowser() {
        MainActivity main = start(MainActivity.class, null);
        int[] items = {R.id.menuRateApp, R.id.menuMoreApps, R.id.menuFanPage};
        // Each menu item in items must give an ACTION_VIEW intent with exactly the link at the
        // same index here.
        String[] links = {"https://play.google.com/store/apps/details?id=com.eldanix.englishforkids",
                "https://play.google.com/store/apps/developer?id=Sample+Studio", "https://www.facebook.com/SampleStudioPage/"};
        for (int i = 0; i < 3; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
    }
}
