/*
 * Writes rows that link a team history record to a match, one row of matchId and historyRecordId
 * for each join. Only insertion is declared, and no read query is declared here.
 */
package com.pl.library.cms.rugby.database.dao.history

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordMatchJoin

@Dao
interface TeamHistoryRecordMatchJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<TeamHistoryRecordMatchJoin>)
}

class TeamHistoryRecordMatchJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<TeamHistoryRecordMatchJoin>(db, "TeamHistoryRecordMatchJoin"), TeamHistoryRecordMatchJoinDao {

    override fun insert(joins: List<TeamHistoryRecordMatchJoin>) = insertAll(joins)

    override fun toValues(item: TeamHistoryRecordMatchJoin) = ContentValues().apply {
        put("matchId", item.matchId)
        put("historyRecordId", item.historyRecordId)
    }

    /**
     * The arguments follow the same order as the puts, matchId then historyRecordId. Both ids are
     * required, and a NULL in either column throws at the !!.
     */
    override fun fromCursor(cursor: Cursor) = TeamHistoryRecordMatchJoin(cursor.long("matchId")!!, cursor.long("historyRecordId")!!)
}
