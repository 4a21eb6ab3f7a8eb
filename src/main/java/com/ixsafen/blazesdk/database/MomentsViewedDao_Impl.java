/*
 * Backs MomentsViewedDao with the moments_viewed table. A viewed moment is inserted once with its
 * sync flag, and count and getViewed see only rows whose isSynced is 0. updateViewed writes a
 * batch of flags back. Reads use a pooled query released in finally, and each write runs in its
 * own transaction.
 */
package com.ixsafen.blazesdk.database;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;
import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the viewed moments, in the form Room generates it.
 */
public final class MomentsViewedDao_Impl implements MomentsViewedDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<MomentViewed> updateAdapter;
    private final EntityInsertionAdapter<MomentViewed> insertAdapter;

    public MomentsViewedDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MomentViewed>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE keeps an existing row and its isSynced, so viewing a synced moment
                // again does not make it unsynced.
                return "INSERT OR IGNORE INTO `moments_viewed` (`momentId`,`isSynced`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MomentViewed entity) {
                statement.bindString(1, entity.getMomentId());
                statement.bindLong(2, entity.isSynced() ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MomentViewed>(database) {
            @Override
            protected String createQuery() {
                // The third bind is the key in the WHERE clause. momentId is set to itself, so in
                // effect only isSynced changes.
                return "UPDATE OR ABORT `moments_viewed` SET `momentId` = ?,`isSynced` = ? WHERE `momentId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MomentViewed entity) {
                statement.bindString(1, entity.getMomentId());
                statement.bindLong(2, entity.isSynced() ? 1 : 0);
                statement.bindString(3, entity.getMomentId());
            }
        };
    }

    @Override
    public int count() {
        // Only rows not yet synced are counted, matching what getViewed returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `moments_viewed` WHERE `isSynced` = 0", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // COUNT always yields one row, and the 0 fallback covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<MomentViewed> getViewed() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `momentId`, `isSynced` FROM `moments_viewed` WHERE `isSynced` = 0", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // The list is presized from the cursor's row count.
            List<MomentViewed> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT order: 0 is momentId and 1 is isSynced, where
                // any nonzero value reads as true.
                result.add(new MomentViewed(cursor.getString(0), cursor.getInt(1) != 0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(MomentViewed viewed) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(viewed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateViewed(List<MomentViewed> viewed) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each item is updated by its momentId, and an item with no row changes nothing. For
            // example, passing three rows with isSynced true removes those three from count and
            // getViewed. A failure rolls back the whole batch.
            updateAdapter.handleMultiple(viewed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
