/*
 * Room database with two tables, city and bar. The two DAO getters each create their DAO lazily,
 * once per database object, using double-checked locking on volatile fields. createOpenHelper
 * installs a RoomOpenHelper delegate that creates and drops the tables, forwards create and open
 * events to registered callbacks, and on migration checks that the on-disk schema matches the
 * expected columns and indices. The resulting helper is built through the configuration's SQLite
 * open-helper factory. clearAllTables empties both tables in one transaction, and the invalidation
 * tracker watches both tables so query observers see changes.
 */
package com.pl.rwc.barfinder.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Implementation of {@link BarFinderDb}.
 */
public final class BarFinderDb_Impl extends BarFinderDb {
    /**
     * Volatile so that a DAO built inside the lock is fully visible to threads reading it on the
     * unlocked fast path.
     */
    private volatile CityDao cityDao;
    private volatile BarDao barDao;

    @Override
    public CityDao cityDao() {
        // Fast path: after the first creation, no lock is taken.
        if (cityDao != null) {
            return cityDao;
        } else {
            synchronized (this) {
                // Checked again inside the lock because two threads can both see null above; only
                // the first creates the DAO, and the second returns that same instance.
                if (cityDao == null) {
                    cityDao = new CityDao_Impl(this);
                }
                return cityDao;
            }
        }
    }

    @Override
    public BarDao barDao() {
        // Same pattern as cityDao, and it locks the same monitor, so first-time creation of the
        // two DAOs is serialized.
        if (barDao != null) {
            return barDao;
        } else {
            synchronized (this) {
                if (barDao == null) {
                    barDao = new BarDao_Impl(this);
                }
                return barDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Registers the city and bar tables so that observers of queries over them are notified
        // when rows change.
        return new InvalidationTracker(this, "city", "bar");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, subject to the database's configuration, because the
        // deletes block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction; endTransaction in the finally block rolls back
            // unless setTransactionSuccessful was reached, so a failure leaves neither table
            // emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `city`");
            // Only rows are removed; the tables and their indices stay in place.
            _db.execSQL("DELETE FROM `bar`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The two strings passed after the delegate are the
        // identity hash and the legacy hash, which Room checks against room_master_table when the
        // database opens.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL, and id is the sole primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bar` (`id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `workingHours` TEXT NOT NULL, `foods` TEXT NOT NULL, `drinks` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `social` TEXT NOT NULL, `hasWiFi` INTEGER NOT NULL, `hasRwcOnTv` INTEGER NOT NULL, `hasHeinekenPromo` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
                // Creates the two non-unique indices that validateMigration later expects on bar.
                db.execSQL("CREATE  INDEX `index_bar_id` ON `bar` (`id`)");
                db.execSQL("CREATE  INDEX `index_bar_city_id` ON `bar` (`city_id`)");
                // The identity hash is stored in a single row; INSERT OR REPLACE keeps it at one
                // row if this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bc096ae36b6d5fcaafd042342ed6d3ce\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the two data tables only; SQLite removes their indices along with them.
                db.execSQL("DROP TABLE IF EXISTS `city`");
                db.execSQL("DROP TABLE IF EXISTS `bar`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback is
                // called in list order.
                if (BarFinderDb_Impl.this.mCallbacks != null) {
                    int _size = BarFinderDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BarFinderDb_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialized and before the
                // callbacks run, so both see the open database.
                BarFinderDb_Impl.this.mDatabase = db;
                BarFinderDb_Impl.this.internalInitInvalidationTracker(db);
                if (BarFinderDb_Impl.this.mCallbacks != null) {
                    int _size = BarFinderDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BarFinderDb_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // The expected schema is built in code and compared, using TableInfo.equals, with
                // what TableInfo.read reports from the actual database.
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(5);
                // The last argument is the primary-key position: 1 for id and 0 for every non-key
                // column.
                _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsCity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
                _columnsCity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                _columnsCity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                // city expects no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final TableInfo _existingCity = TableInfo.read(db, "city");
                // A mismatch throws IllegalStateException, with both the expected and found
                // schemas in the message, which stops the open.
                if (!_infoCity.equals(_existingCity)) {
                    throw new IllegalStateException("Migration didn't properly handle city(com.pl.rwc.barfinder.domain.entity.CityEntity).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                final HashMap<String, TableInfo.Column> _columnsBar = new HashMap<String, TableInfo.Column>(17);
                _columnsBar.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBar.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0));
                _columnsBar.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsBar.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
                _columnsBar.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsBar.put("address", new TableInfo.Column("address", "TEXT", true, 0));
                _columnsBar.put("workingHours", new TableInfo.Column("workingHours", "TEXT", true, 0));
                _columnsBar.put("foods", new TableInfo.Column("foods", "TEXT", true, 0));
                _columnsBar.put("drinks", new TableInfo.Column("drinks", "TEXT", true, 0));
                _columnsBar.put("phone", new TableInfo.Column("phone", "TEXT", true, 0));
                _columnsBar.put("website", new TableInfo.Column("website", "TEXT", true, 0));
                _columnsBar.put("social", new TableInfo.Column("social", "TEXT", true, 0));
                _columnsBar.put("hasWiFi", new TableInfo.Column("hasWiFi", "INTEGER", true, 0));
                _columnsBar.put("hasRwcOnTv", new TableInfo.Column("hasRwcOnTv", "INTEGER", true, 0));
                _columnsBar.put("hasHeinekenPromo", new TableInfo.Column("hasHeinekenPromo", "INTEGER", true, 0));
                _columnsBar.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                _columnsBar.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBar = new HashSet<TableInfo.ForeignKey>(0);
                // bar expects the two single-column, non-unique indices created in
                // createAllTables.
                final HashSet<TableInfo.Index> _indicesBar = new HashSet<TableInfo.Index>(2);
                _indicesBar.add(new TableInfo.Index("index_bar_id", false, Arrays.asList("id")));
                _indicesBar.add(new TableInfo.Index("index_bar_city_id", false, Arrays.asList("city_id")));
                final TableInfo _infoBar = new TableInfo("bar", _columnsBar, _foreignKeysBar, _indicesBar);
                final TableInfo _existingBar = TableInfo.read(db, "bar");
                if (!_infoBar.equals(_existingBar)) {
                    throw new IllegalStateException("Migration didn't properly handle bar(com.pl.rwc.barfinder.domain.entity.BarEntity).\n"
                            + " Expected:\n" + _infoBar + "\n"
                            + " Found:\n" + _existingBar);
                }
            }
        }, "bc096ae36b6d5fcaafd042342ed6d3ce", "986baca9e2c818d11ba463ffa9b2ec2a");
        // The RoomOpenHelper becomes the callback of the factory-built helper, so the delegate's
        // methods run when the database file named by configuration.name is created or opened.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfig.name(configuration.name);
        _sqliteConfig.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }
}
