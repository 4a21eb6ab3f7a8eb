/*
 * Stores rugby events and reads one back by id. EventDaoImpl maps each field to a column of the
 * same name in toValues and back again in fromCursor. start and end pass through TimeConverter in
 * both directions.
 */
package com.pl.library.cms.rugby.database.dao.event

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.event.Event
import com.pl.library.cms.rugby.database.models.match.converters.TimeConverter

@Dao
interface EventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(events: List<Event>)

    @Query("SELECT * FROM `Event` WHERE `id` = ?")
    fun getEvent(id: Long): Event?
}

class EventDaoImpl(db: RoomDatabase) : RugbyDaoSupport<Event>(db, "Event"), EventDao {

    override fun insert(events: List<Event>) = insertAll(events)

    /**
     * Returns null when no Event row has this id.
     */
    override fun getEvent(id: Long): Event? = select("SELECT * FROM `Event` WHERE `id` = ?", id).firstOrNull()

    override fun toValues(item: Event) = ContentValues().apply {
        put("id", item.id)
        put("altId", item.altId)
        put("label", item.label)
        put("sport", item.sport)
        // A null start is written as NULL. Otherwise TimeConverter.fromModel produces the stored
        // value, which fromCursor reads as a string and turns back with TimeConverter.fromString,
        // so those two functions must round-trip.
        put("start", item.start?.let { TimeConverter.fromModel(it) })
        put("end", item.end?.let { TimeConverter.fromModel(it) })
        put("rankingsWeight", item.rankingsWeight)
        put("abbr", item.abbr)
    }

    /**
     * The id column must be non-NULL, or the !! throws NullPointerException. Every other column
     * may hold NULL and comes back as null.
     */
    override fun fromCursor(cursor: Cursor) = Event(
        id = cursor.long("id")!!,
        altId = cursor.long("altId"),
        label = cursor.string("label"),
        sport = cursor.string("sport"),
        start = cursor.string("start")?.let { TimeConverter.fromString(it) },
        end = cursor.string("end")?.let { TimeConverter.fromString(it) },
        rankingsWeight = cursor.int("rankingsWeight"),
        abbr = cursor.string("abbr")
    )
}
