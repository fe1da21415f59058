/*
 * Serializable record of one video, passed between screens in bundles; ID, TITLE and THUMBNAIL are
 * the column names of the favorites table.
 */
package com.eldanix.adapters;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String id;
    public String title;
    public String thumbnailUrl;
    public String channelName;
    /**
     * Index in the list the item was loaded into; taps use it to select the item.
     */
    public int position;
    public boolean playing = false;
    public int duration;
    public static final String ID = "id_video";
    public static final String TITLE = "title";
    public static final String THUMBNAIL = "thumbnail";
    public VideoItem(){

    }
    public VideoItem(String title, String thumbnailUrl){
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
    }
}
