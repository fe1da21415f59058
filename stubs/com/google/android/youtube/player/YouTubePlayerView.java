/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (a player, not rebuilt): it
 * plays nothing and shows the cued video's id as text. Initialization, and the loaded event after
 * a cue, arrive later on the main thread.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private boolean playing;

        @Override
        public void cueVideo(final String videoId) {
            setText(videoId);
            if (stateListener != null) {
                stateListener.onLoading();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onLoaded(videoId);
                }
            });
        }

        @Override
        public void play() {
            // Here play only sets a flag and calls onPlaying; nothing is played.
            playing = true;
            playbackListener.onPlaying();
        }

        @Override
        public void pause() {
            playing = false;
            playbackListener.onPaused();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}
