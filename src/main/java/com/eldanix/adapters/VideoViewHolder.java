/*
 * Shows one video's title and thumbnail, highlights it when it is marked as playing, and reacts to
 * taps according to the hosting activity. Every tap first calls AdUtils for an interstitial.
 * Inside PlayVideoActivity a tap switches the playing item by position. In the list and main
 * screens a tap launches PlayVideoActivity with the whole list and the chosen position in a
 * bundle.
 */
package com.eldanix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanix.AdUntils.AdUtils;
import com.eldanix.englishforkids.MainActivity;
import com.eldanix.englishforkids.PlayVideoActivity;
import com.eldanix.englishforkids.R;
import com.eldanix.englishforkids.VideoListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import static com.eldanix.YTUtils.Constants.BUNDLE;
import static com.eldanix.YTUtils.Constants.POSITION;
import static com.eldanix.YTUtils.Constants.VIDEO_LIST;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private ImageView thumbnail;
    private VideoItem videoItem;
    private Activity activity;
    private LinearLayout lnItem;

    public VideoViewHolder(View itemView, final Activity activity, final ArrayList<VideoItem> items) {
        super(itemView);
        this.activity = activity;
        thumbnail = itemView.findViewById(R.id.thumbnailVideo);
        tvTitle = itemView.findViewById(R.id.tvTitleVideo);
        lnItem = itemView.findViewById(R.id.lnItem);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.showFullScreenAd(activity);
                if (activity instanceof PlayVideoActivity)
                    ((PlayVideoActivity) activity).changeItem(videoItem.position);
                if (activity instanceof VideoListActivity || activity instanceof MainActivity) {
                    Bundle bundle = new Bundle();
                    // The whole list is serialized into the bundle, so a long playlist makes a
                    // large intent.
                    bundle.putSerializable(VIDEO_LIST,items);
                    // Sends the index stored on the item, not the adapter position, so that index
                    // must match the item's place in the bundled list.
                    bundle.putInt(POSITION,videoItem.position);
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra(BUNDLE,bundle);
                    activity.startActivity(intent);

                }
            }
        });
    }

    public void setVideoItem(VideoItem item) {
        this.videoItem = item;
        tvTitle.setText(this.videoItem.title);
        // Picasso loads the image asynchronously and replaces any pending load into the same view,
        // so a recycled row shows the new thumbnail.
        Picasso.with(activity).load(this.videoItem.thumbnailUrl).into(this.thumbnail);
        // Both branches set a color, so a recycled row does not keep an old highlight.
        if (videoItem.playing) {
            tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        } else {
            tvTitle.setTextColor( ContextCompat.getColor(activity, R.color.textColor));
        }
    }
}
