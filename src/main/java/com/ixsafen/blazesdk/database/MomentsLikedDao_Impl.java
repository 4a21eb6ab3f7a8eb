/*
 * Reads and writes the moments_liked table for MomentsLikedDao. It uses a prepared insert that
 * skips any moment that already has a row, and a shared update statement that sets a moment's
 * like. Each call runs in its own transaction.
 */
package com.ixsafen.blazesdk.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;

/**
 * Room data access for the liked moments, in the form Room generates it.
 */
public final class MomentsLikedDao_Impl implements MomentsLikedDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MomentLikedStatus> insertAdapter;
    private final SharedSQLiteStatement updateStatement;

    public MomentsLikedDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MomentLikedStatus>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE keeps the first row for a moment. A second insert changes nothing, and
                // insertAndReturnId then gives -1.
                return "INSERT OR IGNORE INTO `moments_liked` (`momentId`,`isLiked`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MomentLikedStatus entity) {
                statement.bindString(1, entity.getMomentId());
                // The flag is stored as 1 or 0 to match the INTEGER column.
                statement.bindLong(2, entity.isLiked() ? 1 : 0);
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE `moments_liked` SET `isLiked` = ? WHERE `momentId` = ?";
            }
        };
    }

    @Override
    public long insert(MomentLikedStatus status) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The returned id comes from SQLite's last inserted row, or is -1 when the row was
            // ignored.
            long rowId = insertAdapter.insertAndReturnId(status);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(String momentId, boolean isLiked) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatement.acquire();
        // The binds follow the placeholders: isLiked comes first and momentId second.
        statement.bindLong(1, isLiked ? 1 : 0);
        statement.bindString(2, momentId);
        database.beginTransaction();
        try {
            // If momentId has no row, nothing changes, so insert must come first for the like to
            // be stored.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released in finally, so it returns to reuse even when the update
            // fails.
            updateStatement.release(statement);
        }
    }
}
