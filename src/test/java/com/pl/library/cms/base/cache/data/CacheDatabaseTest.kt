package com.pl.library.cms.base.cache.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {

    /** One database a process; its `cache` table keeps an entry per name and params. */
    @Test
    fun oneDatabaseHoldsTheCacheTable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = CacheDatabase.getInstance(context)
        assertSame(db, CacheDatabase.getInstance(context))
        assertSame(db.cacheDao(), db.cacheDao())

        val sql = db.openHelper.writableDatabase
        val insert = "INSERT OR REPLACE INTO cache (name, params, data, createdAt) VALUES (?, ?, ?, ?)"
        sql.execSQL(insert, arrayOf<Any>("news", "page=0", byteArrayOf(1), 5L))
        sql.execSQL(insert, arrayOf<Any>("news", "page=0", byteArrayOf(2), 6L))
        sql.execSQL(insert, arrayOf<Any>("news", "page=1", byteArrayOf(3), 7L))
        sql.query("SELECT data FROM cache WHERE name = ? ORDER BY params", arrayOf<Any>("news")).use {
            it.moveToFirst()
            assertArrayEquals(byteArrayOf(2), it.getBlob(0))
            it.moveToNext()
            assertArrayEquals(byteArrayOf(3), it.getBlob(0))
        }
    }
}
