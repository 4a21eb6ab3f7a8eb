/*
 * Stores Time rows and reads one back by its millis value. TimeDaoImpl writes millis, gmtOffset
 * and label, and rebuilds a Time from the same three columns.
 */
package com.pl.library.cms.rugby.database.dao.match.time

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.match.Time

@Dao
interface TimeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(times: List<Time>)

    /**
     * Matches millis exactly, and returns null when no row has that value.
     */
    @Query("SELECT * FROM `Time` WHERE `millis` = ?")
    fun getTime(millis: Long): Time?
}

class TimeDaoImpl(db: RoomDatabase) : RugbyDaoSupport<Time>(db, "Time"), TimeDao {

    override fun insert(times: List<Time>) = insertAll(times)

    override fun getTime(millis: Long): Time? = select("SELECT * FROM `Time` WHERE `millis` = ?", millis).firstOrNull()

    override fun toValues(item: Time) = ContentValues().apply {
        put("millis", item.millis)
        put("gmtOffset", item.gmtOffset)
        put("label", item.label)
    }

    /**
     * There is no !! here, so every column, millis included, may be NULL and comes back as null.
     */
    override fun fromCursor(cursor: Cursor) = Time(cursor.long("millis"), cursor.int("gmtOffset"), cursor.string("label"))
}
