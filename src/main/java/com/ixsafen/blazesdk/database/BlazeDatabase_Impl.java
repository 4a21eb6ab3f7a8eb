/*
 * Implements BlazeDatabase on Room. Each DAO is created lazily, at most once per database, and the
 * open helper creates the five tables on first open. The same tables are named to the invalidation
 * tracker so observers hear of writes. Callbacks registered on the builder run after Room's own
 * work on create and on open. clearAllTables empties every table in one transaction, then
 * checkpoints and compacts the file.
 */
package com.ixsafen.blazesdk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import interactions.InteractionStatusDao;

/**
 * Implementation of {@link BlazeDatabase}, in the form Room generates it.
 */
public final class BlazeDatabase_Impl extends BlazeDatabase {
    /**
     * The fields are volatile so the unlocked first check in each getter sees a DAO fully built by
     * another thread.
     */
    private volatile VideosViewedDao videosViewedDao;
    private volatile StoryPageDao storyPageDao;
    private volatile MomentsViewedDao momentsViewedDao;
    private volatile MomentsLikedDao momentsLikedDao;
    private volatile InteractionStatusDao interactionStatusDao;

    @Override
    public VideosViewedDao getVideosViewedDao() {
        if (videosViewedDao != null) {
            return videosViewedDao;
        }
        // The check is repeated under the lock so two threads racing past the first check still
        // get one shared DAO instance.
        synchronized (this) {
            if (videosViewedDao == null) {
                videosViewedDao = new VideosViewedDao_Impl(this);
            }
            return videosViewedDao;
        }
    }

    @Override
    public StoryPageDao getStoryPageDao() {
        if (storyPageDao != null) {
            return storyPageDao;
        }
        synchronized (this) {
            if (storyPageDao == null) {
                storyPageDao = new StoryPageDao_Impl(this);
            }
            return storyPageDao;
        }
    }

    @Override
    public MomentsViewedDao getMomentsViewedDao() {
        if (momentsViewedDao != null) {
            return momentsViewedDao;
        }
        synchronized (this) {
            if (momentsViewedDao == null) {
                momentsViewedDao = new MomentsViewedDao_Impl(this);
            }
            return momentsViewedDao;
        }
    }

    @Override
    public MomentsLikedDao getMomentsLikedDao() {
        if (momentsLikedDao != null) {
            return momentsLikedDao;
        }
        synchronized (this) {
            if (momentsLikedDao == null) {
                momentsLikedDao = new MomentsLikedDao_Impl(this);
            }
            return momentsLikedDao;
        }
    }

    @Override
    public InteractionStatusDao getInteractionStatusDao() {
        if (interactionStatusDao != null) {
            return interactionStatusDao;
        }
        synchronized (this) {
            if (interactionStatusDao == null) {
                interactionStatusDao = new InteractionStatusDao(this);
            }
            return interactionStatusDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified only for tables named here, so a table added to the schema must
        // be added to this list too.
        return new InvalidationTracker(this, "videos_viewed", "story_page_status", "moments_viewed", "moments_liked", "interactions_status");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 1. The two hash arguments are what RoomOpenHelper
        // compares with the identity_hash stored in room_master_table on open, so they must equal
        // the value written below.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each table keys on its id, so inserts conflict per id. Booleans are stored as
                // INTEGER 0 or 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `videos_viewed` (`videoId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `lastViewedMs` REAL NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `story_page_status` (`pageId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`pageId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `moments_viewed` (`momentId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`momentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `moments_liked` (`momentId` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`momentId`))");
                // Unlike the other tables, both columns here, including the key, allow null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `interactions_status` (`interaction_id` TEXT, `interacted_value` TEXT, PRIMARY KEY(`interaction_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table keeps one row with id 42, and INSERT OR REPLACE overwrites it
                // rather than adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c7f3e1a95b2d4e08a6c1d3f5e7b9a2c4\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // room_master_table is not dropped here, only the five data tables.
                db.execSQL("DROP TABLE IF EXISTS `videos_viewed`");
                db.execSQL("DROP TABLE IF EXISTS `story_page_status`");
                db.execSQL("DROP TABLE IF EXISTS `moments_viewed`");
                db.execSQL("DROP TABLE IF EXISTS `moments_liked`");
                db.execSQL("DROP TABLE IF EXISTS `interactions_status`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (BlazeDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < BlazeDatabase_Impl.this.mCallbacks.size(); i++) {
                        BlazeDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first because the tracker and the registered callbacks both use
                // the open database.
                BlazeDatabase_Impl.this.mDatabase = db;
                BlazeDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (BlazeDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < BlazeDatabase_Impl.this.mCallbacks.size(); i++) {
                        BlazeDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, "c7f3e1a95b2d4e08a6c1d3f5e7b9a2c4", "c7f3e1a95b2d4e08a6c1d3f5e7b9a2c4");
        // The configured factory builds the SQLite helper under the configured name, with the
        // delegate above as its callback.
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(openHelper)
                        .build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `videos_viewed`");
            db.execSQL("DELETE FROM `story_page_status`");
            db.execSQL("DELETE FROM `moments_viewed`");
            db.execSQL("DELETE FROM `moments_liked`");
            db.execSQL("DELETE FROM `interactions_status`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, moving write-ahead log pages into
            // the main file. VACUUM runs only when no outer transaction is still open, because
            // SQLite refuses to VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
