package com.ixsafen.blazesdk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Implementation of {@link BlazeDatabase}, in the form Room generates it.
 */
public final class BlazeDatabase_Impl extends BlazeDatabase {
    private volatile VideosViewedDao videosViewedDao;

    @Override
    public VideosViewedDao getVideosViewedDao() {
        if (videosViewedDao != null) {
            return videosViewedDao;
        }
        synchronized (this) {
            if (videosViewedDao == null) {
                videosViewedDao = new VideosViewedDao_Impl(this);
            }
            return videosViewedDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "videos_viewed");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `videos_viewed` (`videoId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `lastViewedMs` REAL NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b1a2e0c4d9f84c3e8a5b6c7d8e9f0a11\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `videos_viewed`");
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
                BlazeDatabase_Impl.this.mDatabase = db;
                BlazeDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (BlazeDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < BlazeDatabase_Impl.this.mCallbacks.size(); i++) {
                        BlazeDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, "b1a2e0c4d9f84c3e8a5b6c7d8e9f0a11", "b1a2e0c4d9f84c3e8a5b6c7d8e9f0a11");
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(openHelper)
                        .build());
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `videos_viewed`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
