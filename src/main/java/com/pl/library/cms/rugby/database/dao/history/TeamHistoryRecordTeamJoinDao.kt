/*
 * Writes rows that link a team history record to a team. TeamHistoryRecordDao's TEAM_HISTORY query
 * joins on these rows, so a record with no row here is returned for no team.
 */
package com.pl.library.cms.rugby.database.dao.history

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordTeamJoin

@Dao
interface TeamHistoryRecordTeamJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<TeamHistoryRecordTeamJoin>)
}

class TeamHistoryRecordTeamJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<TeamHistoryRecordTeamJoin>(db, "TeamHistoryRecordTeamJoin"), TeamHistoryRecordTeamJoinDao {

    override fun insert(joins: List<TeamHistoryRecordTeamJoin>) = insertAll(joins)

    override fun toValues(item: TeamHistoryRecordTeamJoin) = ContentValues().apply {
        put("historyRecordId", item.historyRecordId)
        put("teamId", item.teamId)
    }

    /**
     * The arguments are historyRecordId then teamId. A NULL in either column throws at the !!.
     */
    override fun fromCursor(cursor: Cursor) = TeamHistoryRecordTeamJoin(cursor.long("historyRecordId")!!, cursor.long("teamId")!!)
}
