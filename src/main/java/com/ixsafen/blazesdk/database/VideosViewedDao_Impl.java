/*
 * Stores and counts watched-video rows in the `videos_viewed` table through Room. countById binds
 * the id into a pooled COUNT query and reads the single result. insert writes through an INSERT OR
 * REPLACE adapter inside a transaction, so a conflicting row is overwritten rather than failing.
 */
package com.ixsafen.blazesdk.database;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed;

/**
 * Room data access for the watched videos, in the form Room generates it.
 */
public final class VideosViewedDao_Impl implements VideosViewedDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<VideoViewed> insertAdapter;

    public VideosViewedDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<VideoViewed>(database) {
            @Override
            protected String createQuery() {
                // Column order must match the bind indexes 1 to 4 below; booleans go in as 1 or 0.
                return "INSERT OR REPLACE INTO `videos_viewed` (`videoId`,`isSynced`,`lastViewedMs`,`isRead`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VideoViewed entity) {
                statement.bindString(1, entity.getVideoId());
                statement.bindLong(2, entity.isSynced() ? 1 : 0);
                statement.bindDouble(3, entity.getLastViewedMs());
                statement.bindLong(4, entity.isRead() ? 1 : 0);
            }
        };
    }

    @Override
    public int countById(String videoId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `videos_viewed` WHERE `videoId` = ?", 1);
        query.bindString(1, videoId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // A cursor with no row yields 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closing and releasing in finally returns the pooled query even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(VideoViewed viewed) {
        database.assertNotSuspendingTransaction();
        // The row commits only if setTransactionSuccessful is reached; an exception from the
        // adapter leaves the transaction rolled back.
        database.beginTransaction();
        try {
            insertAdapter.insert(viewed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
