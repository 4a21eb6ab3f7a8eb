/*
 * Room database for cached data; its companion hands SingletonHolder a builder that creates it
 * from a Context.
 */
package com.pl.library.cms.base.cache.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.CacheDao
import singleton.SingletonHolder

internal abstract class CacheDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    /**
     * If the schema version changes without a migration, Room drops and rebuilds the tables,
     * losing cached rows.
     */
    companion object : SingletonHolder<CacheDatabase, Context>({ context ->
        Room.databaseBuilder(context, CacheDatabase::class.java, CacheDatabase::class.java.simpleName)
            .fallbackToDestructiveMigration()
            .build()
    })
}
