/*
 * Backs StoryPageDao with the story_page_status table. An insert replaces the row of the same
 * pageId, and count and getStatuses see only rows whose isSynced is 0. updateStatuses writes a
 * batch of flags back, and deleteAll empties the table. Reads use a pooled RoomSQLiteQuery
 * released in finally, and each write runs in its own transaction.
 */
package com.ixsafen.blazesdk.database;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the seen story pages, in the form Room generates it.
 */
public final class StoryPageDao_Impl implements StoryPageDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<StoryPageStatus> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<StoryPageStatus> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public StoryPageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<StoryPageStatus>(database) {
            @Override
            protected String createQuery() {
                // Unlike the moments tables, this uses OR REPLACE. Inserting a page again with
                // isSynced false makes a synced page unsynced, so it comes back in getStatuses and
                // count.
                return "INSERT OR REPLACE INTO `story_page_status` (`pageId`,`isSynced`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StoryPageStatus entity) {
                statement.bindString(1, entity.getPageId());
                statement.bindLong(2, entity.isSynced() ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StoryPageStatus>(database) {
            @Override
            protected String createQuery() {
                // The third bind is the WHERE key. pageId is rewritten with the same value, so in
                // effect only isSynced changes.
                return "UPDATE OR ABORT `story_page_status` SET `pageId` = ?,`isSynced` = ? WHERE `pageId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StoryPageStatus entity) {
                statement.bindString(1, entity.getPageId());
                statement.bindLong(2, entity.isSynced() ? 1 : 0);
                statement.bindString(3, entity.getPageId());
            }
        };
        // The delete is compiled once and shared. acquire and release around each use let calls
        // reuse it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `story_page_status`";
            }
        };
    }

    @Override
    public int count() {
        // The count matches what getStatuses returns: only rows with isSynced 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `story_page_status` WHERE `isSynced` = 0", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // COUNT always yields one row, and the 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<StoryPageStatus> getStatuses() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `pageId`, `isSynced` FROM `story_page_status` WHERE `isSynced` = 0", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            List<StoryPageStatus> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is pageId and column 1 is isSynced, where any nonzero value reads as
                // true.
                result.add(new StoryPageStatus(cursor.getString(0), cursor.getInt(1) != 0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(StoryPageStatus status) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(status);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateStatuses(List<StoryPageStatus> statuses) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Items are matched by pageId, and pages with no row are skipped. The whole batch
            // commits or rolls back together.
            updateAdapter.handleMultiple(statuses);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally, even if
        // the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The number of deleted rows is returned by the statement but not passed on.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
