package dao

import androidx.room.Dao

/** The DAO of the CMS library's `cache` table (`CacheDatabase.cacheDao()`). */
@Dao
interface CacheDao
