/*
 * Keeps videos in two tables of the same shape, each keyed by the video id as text. Both inserts
 * go through one private helper that replaces on conflict. The existence check and the delete take
 * the table and key column from the caller, so they work on either table.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

/**
 * Opens the "videoManager" database: "fav_video" records downloaded videos, "Favorite_Video" the
 * favourites. Both are keyed by the video id in column video_id.
 */
public class VideoDatabase extends SQLiteOpenHelper {

    public VideoDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops both tables and every row in them.
        super(context, "videoManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE fav_video(video_id TEXT PRIMARY KEY,title TEXT,thumbnail TEXT,video_url TEXT)");
        database.execSQL("CREATE TABLE Favorite_Video(video_id TEXT PRIMARY KEY,title TEXT,thumbnail TEXT,video_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS fav_video");
        database.execSQL("DROP TABLE IF EXISTS Favorite_Video");
        onCreate(database);
    }

    /** table and column are the callers' own names; the id goes in as a parameter. */
    public boolean isRecordExists(String id, String table, String column) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + table + " WHERE " + column + " = ?", new String[]{id});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        // True when at least one row matches; the cursor is closed before the result is returned.
        return exists;
    }

    public void deleteRecord(String id, String table, String column) {
        // Removes every row whose column equals id; an id with no row deletes nothing.
        getWritableDatabase().delete(table, column + " = ?", new String[]{id});
    }

    /** Records a downloaded video. */
    public void insertVideo(ModelVideo video) {
        insert("fav_video", video);
    }

    public void insertFavoriteVideo(ModelVideo video) {
        insert("Favorite_Video", video);
    }

    private void insert(String table, ModelVideo video) {
        ContentValues values = new ContentValues();
        // The id is stored as its string form, so lookups must pass the same text, e.g. id 42 as
        // "42".
        values.put("video_id", String.valueOf(video.getId()));
        values.put("title", video.getTitle());
        values.put("thumbnail", video.getThumbnail());
        values.put("video_url", video.getVideoUrl());
        // CONFLICT_REPLACE overwrites the row for an id already present, so inserting the same
        // video twice leaves one row.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
