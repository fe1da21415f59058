/*
 * Shared keys for intent extras and bundles, the favorites database name, version and table, and
 * outbound page addresses; LINK_APP ends with an empty id and is used as a prefix.
 */
package com.eldanix.YTUtils;

public class Constants {
    public static final String CATEGORY_TITLE = "CATEGORY TITLE";
    public static final String CATEGORY_ID = "CATEGORY ID";
    public static final String VIDEO_LIST = "VIDEO LIST";
    public static final String BUNDLE = "BUNDLE";
    public static final String POSITION = "POTISION";
    /**
     * Raising this triggers DBHelper.onUpgrade, which drops all saved favorites.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "ENGLISH FOR KIDS";
    public static final String TABLE_FAVORITE = "TABLE_FAVORITE";
    public static final String LINK_FAN_PAGE = "https://www.facebook.com/SampleStudioPage/";
    public static final String LINK_STORE = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static final String LINK_APP = "https://play.google.com/store/apps/details?id=";
}
