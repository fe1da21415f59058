/*
 * Backs a RecyclerView list of videos and tracks which one is playing, with repeat and shuffle
 * modes for stepping through the list. changeItem is the one place that moves the playing flag,
 * remembers the previous index and redraws the list. getNextVideo and getBackVideo choose an index
 * and then go through changeItem. Each view holder receives the adapter's list as it stands when
 * the holder is created.
 */
package com.eldanix.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanix.Observer.ItemPlayListener;
import com.eldanix.englishforkids.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> implements Serializable, ItemPlayListener {
    private ArrayList<VideoItem> items = new ArrayList<>();
    private int currentPos = 0;
    /**
     * Holds only one step of history. Going back from 1 to 0 sets previous to 1, so a second back
     * returns to 1.
     */
    private int previous = 0;
    public boolean isRepeat = false;
    public boolean isShuffle = false;
    private Activity activity;
    public VideoAdapter(Activity activity) {
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(v, activity, items);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.setVideoItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void add(VideoItem item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void addAll (ArrayList<VideoItem> items){
        // Replaces the list reference instead of copying it. Holders created earlier keep the old
        // list for their clicks.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void changeItem(int newPos) {
            // The old item is cleared before the new one is set, so passing the current index
            // leaves it marked as playing.
            items.get(currentPos).playing = false;
            items.get(newPos).playing = true;
            previous = currentPos;
            currentPos = newPos;
            notifyDataSetChanged();
    }

    public VideoItem getCurrentItem(){
        return items.get(currentPos);
    }

    public VideoItem getBackVideo(){
        VideoItem result;
        // In repeat mode, both back and next return the current item without moving.
        if (isRepeat){
            result =  items.get(currentPos);
        } else {
            result =  items.get(previous);
            changeItem(previous);
        }
        return result;
    }

    public boolean setRepeat(){
        isRepeat = !isRepeat;
        return isRepeat;
    }

    public boolean setShuffle(){
        isShuffle = !isShuffle;
        return isShuffle;
    }
    public VideoItem getNextVideo() {
        VideoItem result;
        if (isRepeat) {
            result =  items.get(currentPos);
        } else {
            if (!isShuffle){
                if (currentPos < items.size() - 1){
                    changeItem(currentPos + 1);
                } else {
                    // Past the last item, playback wraps to the first; with 5 items, index 4 goes
                    // to 0.
                    changeItem(0);

                }
            } else {
                Random rand = new Random();
                // Draws again until the pick differs from the current index, so a shuffle step
                // never repeats the same video when there is another one to choose.
                int newPos = rand.nextInt(items.size());
                // with a single item there is nothing else to pick
                while ( newPos == currentPos && items.size() > 1)
                    newPos = rand.nextInt(items.size());
                changeItem(newPos);
            }

            result =  items.get(currentPos);
        }
        return result;
    }

}
