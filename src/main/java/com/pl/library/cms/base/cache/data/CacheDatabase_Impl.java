package com.pl.library.cms.base.cache.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import dao.CacheDao;
import dao.CacheDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import l2.f_2;

import n2.j_2;
import n2.k_2;

public final class CacheDatabase_Impl extends CacheDatabase {
  private volatile CacheDao cacheDao;

  @Override
  protected k_2 h(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
      @Override
      public void a(j_2 _db) {
        // Primary key is the pair (name, params), so one name can hold one cached entry per params
        // string.
        _db.p("CREATE TABLE IF NOT EXISTS `cache` (`name` TEXT NOT NULL, `params` TEXT NOT NULL, `data` BLOB NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`name`, `params`))");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must match the one passed to the open helper below; a
        // schema change that skips it fails to open.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7ce5c6e8343d50a517f7b4b40b5c613')");
      }

      @Override
      public void b(j_2 _db) {
        // Destructive path: dropping the table discards all cached rows.
        _db.p("DROP TABLE IF EXISTS `cache`");
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(j_2 _db) {
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        // The open database is stored before the callbacks run, so listeners see a ready instance.
        a_5 = _db;
        t(_db);
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        // Runs before the schema is validated when a migration is applied.
        l2.c_2.a(_db);
      }

      // Compares the expected `cache` table layout with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult g(j_2 _db) {
        final HashMap<String, f_2.a_2> _columnsCache = new HashMap<String, f_2.a_2>(4);
        // The fourth argument is the position in the primary key: name is 1, params is 2, and 0
        // means not part of the key.
        _columnsCache.put("name", new f_2.a_2("name", "TEXT", true, 1, null, 1));
        _columnsCache.put("params", new f_2.a_2("params", "TEXT", true, 2, null, 1));
        _columnsCache.put("data", new f_2.a_2("data", "BLOB", true, 0, null, 1));
        _columnsCache.put("createdAt", new f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysCache = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesCache = new HashSet<f_2.d_2>(0);
        final f_2 _infoCache = new f_2("cache", _columnsCache, _foreignKeysCache, _indicesCache);
        final f_2 _existingCache = f_2.a(_db, "cache");
        // Any difference in column type, nullability or key order makes validation fail.
        if (!_infoCache.equals(_existingCache)) {
          return new RoomOpenHelper.ValidationResult(false, "cache(com.pl.library.cms.base.cache.domain.CacheEntity).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d7ce5c6e8343d50a517f7b4b40b5c613", "2feb681a172804607d7098723c5ecf96");
    // Builds the helper from the configured context and name, with the open callback above.
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final k_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the `cache` table is tracked, so observers are notified only for writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache");
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked lazy creation: the volatile field makes a DAO built under the lock visible to
    // other threads.
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          cacheDao = new CacheDao_Impl(this);
        }
        return cacheDao;
      }
    }
  }
}
