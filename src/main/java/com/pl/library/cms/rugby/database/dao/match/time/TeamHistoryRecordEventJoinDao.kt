/*
 * Writes rows that link a team history record to an event, one row of historyRecordId and eventId
 * for each join. No read query is declared. fromCursor is the row reader that RugbyDaoSupport
 * requires, and a NULL in either column throws at its !!.
 */
package com.pl.library.cms.rugby.database.dao.match.time

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordEventJoin

@Dao
interface TeamHistoryRecordEventJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<TeamHistoryRecordEventJoin>)
}

class TeamHistoryRecordEventJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<TeamHistoryRecordEventJoin>(db, "TeamHistoryRecordEventJoin"), TeamHistoryRecordEventJoinDao {

    override fun insert(joins: List<TeamHistoryRecordEventJoin>) = insertAll(joins)

    override fun toValues(item: TeamHistoryRecordEventJoin) = ContentValues().apply {
        put("historyRecordId", item.historyRecordId)
        put("eventId", item.eventId)
    }

    override fun fromCursor(cursor: Cursor) = TeamHistoryRecordEventJoin(cursor.long("historyRecordId")!!, cursor.long("eventId")!!)
}
