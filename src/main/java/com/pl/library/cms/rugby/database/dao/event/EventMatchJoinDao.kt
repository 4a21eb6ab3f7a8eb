/*
 * Writes the match-to-event link rows that MatchDao's EVENT_MATCHES query joins on. Each
 * EventMatchJoin becomes one row of matchId and eventId. No read query is declared, and fromCursor
 * is here because RugbyDaoSupport requires it.
 */
package com.pl.library.cms.rugby.database.dao.event

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.event.EventMatchJoin

@Dao
interface EventMatchJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<EventMatchJoin>)
}

class EventMatchJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<EventMatchJoin>(db, "EventMatchJoin"), EventMatchJoinDao {

    override fun insert(joins: List<EventMatchJoin>) = insertAll(joins)

    override fun toValues(item: EventMatchJoin) = ContentValues().apply {
        put("matchId", item.matchId)
        put("eventId", item.eventId)
    }

    /**
     * The constructor arguments are positional, matchId then eventId. A NULL in either column
     * throws at the !!.
     */
    override fun fromCursor(cursor: Cursor) = EventMatchJoin(cursor.long("matchId")!!, cursor.long("eventId")!!)
}
