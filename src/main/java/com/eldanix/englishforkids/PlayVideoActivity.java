/*
 * Plays a list of videos handed over in the launching intent, showing the list in a RecyclerView
 * whose adapter tracks the current item and the repeat and shuffle modes. onCreate fills the
 * adapter, marks the starting item and begins asynchronous setup of the YouTube player view. When
 * onInitializationSuccess delivers the player, it is kept in a field and the transport buttons are
 * wired to it. The next and back buttons and taps in the list (through the changeItem callback)
 * move the adapter's current item and cue that item's id, and each cued video starts playing once
 * it has loaded. The heart button shows and toggles whether the current item is stored as a
 * favorite in the database, and setLove runs after every item change to keep its icon in step.
 */
package com.eldanix.englishforkids;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.eldanix.DBUtils.DBHelper;
import com.eldanix.Observer.ItemPlayListener;
import com.eldanix.adapters.VideoAdapter;
import com.eldanix.adapters.VideoItem;

import java.util.ArrayList;

import static com.eldanix.YTUtils.Constants.BUNDLE;
import static com.eldanix.YTUtils.Constants.POSITION;
import static com.eldanix.YTUtils.Constants.VIDEO_LIST;

public class PlayVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,ItemPlayListener {
    public static final  String TAG=PlayVideoActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String Category;
    private int currentPos;
    private DBHelper dbHelper;
    /**
     * All of these are looked up in initButtons, but only btnBackHome gets its listener there; the
     * rest are wired in onInitializationSuccess because their handlers need the player.
     */
    private ImageButton btnBack,btnNext,btnRepeat,btnShuffle,btnPlay,btnBackHome,btnLove;
    /**
     * Stays null until onInitializationSuccess runs, which is why changeItem checks it before use.
     */
    private YouTubePlayer youTubePlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        recyclerView=findViewById(R.id.recyclerView);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
        dbHelper=new DBHelper(this);
        // The caller must put a bundle under BUNDLE holding VIDEO_LIST and POSITION; a missing
        // bundle throws here.
        Bundle bundle= getIntent().getBundleExtra(BUNDLE);
        ArrayList<VideoItem> videos= (ArrayList<VideoItem>) bundle.getSerializable(VIDEO_LIST);
        currentPos=bundle.getInt(POSITION);

        adapter.addAll(videos);
        // Marks the starting row as current so that getCurrentItem returns it when the player
        // later cues the first video.
        adapter.changeItem(currentPos);
        // Brings the current row into view with its top 20 pixels below the top of the list.
        layoutManager.scrollToPositionWithOffset(currentPos,20);
        YouTubePlayerView youTubePlayerView=findViewById(R.id.youtube_view);
        // Setup finishes later, and the result comes back to this activity through
        // onInitializationSuccess or onInitializationFailure.
        youTubePlayerView.initialize(getString(R.string.api_key),this);
        initButtons();
        // Must follow initButtons, because setLove sets the icon on btnLove, which is only looked
        // up there.
        setLove();
    }
    private void initButtons(){
        btnBackHome=findViewById(R.id.btnBackHome);
        btnBack=findViewById(R.id.btnBack);
        btnNext=findViewById(R.id.btnNext);
        btnRepeat=findViewById(R.id.btnRepeat);
        btnShuffle=findViewById(R.id.btnShuffle);
        btnPlay=findViewById(R.id.btnPlay);
        btnLove=findViewById(R.id.btnLove);
        btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
        this.youTubePlayer=youTubePlayer;
        // Only a new player gets the current item cued here; a restored player keeps the video it
        // already had.
        if (!wasRestored){
            youTubePlayer.cueVideo(adapter.getCurrentItem().id);
        }
        youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onLoaded(String s) {
                // cueVideo loads a video without starting it, so playing here makes every cued
                // video start on its own once it has loaded.
                youTubePlayer.play();

            }

            @Override
            public void onAdStarted() {
                // An ad counts as playing, so the button shows the pause icon while it runs.
                btnPlay.setImageResource(R.drawable.pause);
            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoEnded() {

            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {

            }
        });
        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
                btnPlay.setImageResource(R.drawable.pause);
            }

            @Override
            public void onPaused() {
                btnPlay.setImageResource(R.drawable.play);
            }

            @Override
            public void onStopped() {
                btnPlay.setImageResource(R.drawable.play);
            }

            @Override
            public void onBuffering(boolean b) {

            }

            @Override
            public void onSeekTo(int i) {

            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the player state changes here; the icon follows through the playback
                // listener's onPlaying, onPaused and onStopped.
                if (youTubePlayer.isPlaying()){
                    youTubePlayer.pause();
                }else {
                    youTubePlayer.play();
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter picks the item to play next; setLove afterwards reads
                // getCurrentItem, so it relies on the adapter having moved its current item to
                // match.
                VideoItem item =adapter.getNextVideo();
                if (youTubePlayer.isPlaying()){
                    youTubePlayer.pause();
                }
                youTubePlayer.cueVideo(item.id);
                setLove();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoItem item=adapter.getBackVideo();
                if (youTubePlayer.isPlaying()){
                    youTubePlayer.pause();
                }
                youTubePlayer.cueVideo(item.id);
                setLove();
            }
        });
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The return value is taken as the new repeat state. Repeat and shuffle are kept
               // mutually exclusive: turning one on toggles the other off through its own setter
               // and resets that icon.
               if (!adapter.setRepeat()){
                   btnRepeat.setImageResource(R.drawable.music_repeat_off);
               }else {
                   btnRepeat.setImageResource(R.drawable.music_repeat_on);
                   if (adapter.isShuffle){
                       adapter.setShuffle();
                       btnShuffle.setImageResource(R.drawable.music_shuffle_off);
                   }
               }
            }
        });
        btnShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             if (!adapter.setShuffle()){
                 btnShuffle.setImageResource(R.drawable.music_shuffle_off);
             }else {
                 btnShuffle.setImageResource(R.drawable.music_shuffle_on);
                 if (adapter.isRepeat){
                     adapter.setRepeat();
                     btnRepeat.setImageResource(R.drawable.music_repeat_off);
                 }
             }
            }
        });
        btnLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles membership of the current item in the favorites store, and sets the icon
                // to the state after the change.
                if (dbHelper.videoHasAdded(adapter.getCurrentItem())){
                    btnLove.setImageResource(R.drawable.lovegray);
                    dbHelper.removeVideoFromFavorite(adapter.getCurrentItem());
                    Toast.makeText(PlayVideoActivity.this, "Video has removed from favorite list", Toast.LENGTH_SHORT).show();
                }else {
                    btnLove.setImageResource(R.drawable.love);
                    dbHelper.addVideoToFavorite(adapter.getCurrentItem());
                    Toast.makeText(PlayVideoActivity.this, "Video has added to favorite list", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
    private void setLove(){
        // The filled heart means the current item is stored as a favorite, and the gray one means
        // it is not.
        if (dbHelper.videoHasAdded(adapter.getCurrentItem())){
            btnLove.setImageResource(R.drawable.love);
        }else {
            btnLove.setImageResource(R.drawable.lovegray);
        }
    }
    @Override
    public void changeItem(int newPos) {
        // If this runs before the player exists, only the list and the heart update; the new
        // current item is cued later by onInitializationSuccess, unless the player comes back
        // restored.
        adapter.changeItem(newPos);
        layoutManager.scrollToPositionWithOffset(newPos,20);
        if (youTubePlayer!=null) {
            if (youTubePlayer.isPlaying()) {
                youTubePlayer.pause();
            }
            youTubePlayer.cueVideo(adapter.getCurrentItem().id);
        }
        setLove();
    }
}
