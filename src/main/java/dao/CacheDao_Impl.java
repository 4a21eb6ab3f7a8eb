package dao;

import androidx.room.RoomDatabase;

/** Room's implementation of {@link CacheDao} on its database. */
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
