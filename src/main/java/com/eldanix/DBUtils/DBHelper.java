/*
 * Stores favorite videos in a SQLite table that holds a video id, title and thumbnail URL behind
 * an auto-increment row id. Callers add, remove, list and test membership by video id, and each
 * method opens the database itself. Rows read back become VideoItem objects whose position is
 * their order in the query result.
 */
package com.eldanix.DBUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldanix.adapters.VideoItem;

import java.util.ArrayList;

import static com.eldanix.YTUtils.Constants.DATABASE_VERSION;
import static com.eldanix.YTUtils.Constants.DATABASE_NAME;
import static com.eldanix.YTUtils.Constants.TABLE_FAVORITE;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE "+ TABLE_FAVORITE + "" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, " + VideoItem.ID + " TEXT NOT NULL, " +
                VideoItem.TITLE + " TEXT NOT NULL, " +
                VideoItem.THUMBNAIL + " TEXT NOT NULL)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every saved favorite, because the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }


   public void addVideoToFavorite (VideoItem item) {
       SQLiteDatabase db = this.getWritableDatabase();
       // Repeats the onCreate schema with IF NOT EXISTS, so the insert still works if the table is
       // missing while the database file exists.
       String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+ TABLE_FAVORITE + "" +
               "(id INTEGER PRIMARY KEY AUTOINCREMENT, " + VideoItem.ID + " TEXT NOT NULL, " +
               VideoItem.TITLE + " TEXT NOT NULL, " +
               VideoItem.THUMBNAIL + " TEXT NOT NULL)";
       db.execSQL(CREATE_TABLE);

       ContentValues values = new ContentValues();
       values.put(VideoItem.ID, item.id);
       values.put(VideoItem.TITLE, item.title);
       values.put(VideoItem.THUMBNAIL,item.thumbnailUrl);

       // The video id has no uniqueness rule, so adding the same video twice stores two rows;
       // videoHasAdded can be used to check first.
       db.insert(TABLE_FAVORITE, null, values);
       db.close();
   }

   public void removeVideoFromFavorite (VideoItem item) {
       SQLiteDatabase db = this.getWritableDatabase();
       // Deletes every row whose video id matches, so duplicates are removed together.
       db.delete(TABLE_FAVORITE,VideoItem.ID + "=?", new String[] {item.id});
       db.close();
   }

   public ArrayList<VideoItem> getAllFavoriteVideos () {
       ArrayList<VideoItem> result = new ArrayList<VideoItem>();
       SQLiteDatabase db = this.getWritableDatabase();
       String QUERY = "SELECT * FROM " + TABLE_FAVORITE;
       Cursor c = db.rawQuery(QUERY, null);
       int position = 0;
       if (c.moveToFirst()) {
           do {
                VideoItem item = new VideoItem();
                // Column indices follow the creation order: 0 is the row id, then video id, title
                // and thumbnail.
                item.id = c.getString(1);
                item.title = c.getString(2);
                item.thumbnailUrl = c.getString(3);
                item.position = position ++;

                result.add(item);
           } while (c.moveToNext());

       }
       c.close();

       return result;
   }

   public boolean videoHasAdded (VideoItem item) {
       SQLiteDatabase db = this.getWritableDatabase();
       String QUERY = "SELECT * FROM " + TABLE_FAVORITE + " WHERE " + VideoItem.ID + "=?";
       Cursor c = db.rawQuery(QUERY, new String[] {item.id});

       // moveToFirst is true only when at least one row matched.
       boolean found = c.moveToFirst();
       c.close();
       return  found;

   }
}
