/*
 * Stores team history records and reads a team's records through the TeamHistoryRecordTeamJoin
 * link table. On write, a record's Progress is spread over the label, order and won columns. On
 * read, those columns are gathered into a new Progress, and the record id is set after
 * construction.
 */
package com.pl.library.cms.rugby.database.dao.history

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.history.Progress
import com.pl.library.cms.rugby.database.models.history.TeamHistoryRecord

@Dao
interface TeamHistoryRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(records: List<TeamHistoryRecord>)

    @Query(TEAM_HISTORY)
    fun getHistoryForTeam(teamId: Long): List<TeamHistoryRecord>
}

/**
 * Because this is an inner join, a record with no join row for the team is left out. Rows are
 * sorted by the backtick-quoted keyword column order, in ascending order.
 */
private const val TEAM_HISTORY = "SELECT `TeamHistoryRecord`.* FROM `TeamHistoryRecord` INNER JOIN " +
    "`TeamHistoryRecordTeamJoin` ON `TeamHistoryRecord`.`id` = `TeamHistoryRecordTeamJoin`.`historyRecordId` " +
    "WHERE `TeamHistoryRecordTeamJoin`.`teamId` = ? ORDER BY `TeamHistoryRecord`.`order`"

class TeamHistoryRecordDaoImpl(db: RoomDatabase) :
    RugbyDaoSupport<TeamHistoryRecord>(db, "TeamHistoryRecord"), TeamHistoryRecordDao {

    override fun insert(records: List<TeamHistoryRecord>) = insertAll(records)

    override fun getHistoryForTeam(teamId: Long): List<TeamHistoryRecord> = select(TEAM_HISTORY, teamId)

    // event, match and teamId are not stored; progress is stored in its own columns
    override fun toValues(item: TeamHistoryRecord) = ContentValues().apply {
        put("id", item.id)
        put("label", item.progress?.label)
        put("order", item.progress?.order)
        // SQLite stores a Boolean bound this way as 1 or 0. A null progress, or a null won, writes
        // NULL.
        put("won", item.progress?.won)
    }

    /**
     * won reads back as true for any non-zero value and false for 0, so a stored 1 gives true. A
     * record saved with a null progress loads with a Progress whose three fields are null, not
     * with a null progress. The id must be non-NULL.
     */
    override fun fromCursor(cursor: Cursor) = TeamHistoryRecord(
        progress = Progress(cursor.string("label"), cursor.int("order"), cursor.int("won")?.let { it != 0 })
    ).apply { id = cursor.long("id")!! }
}
