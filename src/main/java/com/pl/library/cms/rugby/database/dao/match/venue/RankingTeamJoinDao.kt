/*
 * Writes rows that link a ranking position within a league to a team. Each RankingTeamJoin becomes
 * one row of position, teamId and league, and no read query is declared.
 */
package com.pl.library.cms.rugby.database.dao.match.venue

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.ranking.RankingTeamJoin

@Dao
interface RankingTeamJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<RankingTeamJoin>)
}

class RankingTeamJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<RankingTeamJoin>(db, "RankingTeamJoin"), RankingTeamJoinDao {

    override fun insert(joins: List<RankingTeamJoin>) = insertAll(joins)

    override fun toValues(item: RankingTeamJoin) = ContentValues().apply {
        put("position", item.position)
        put("teamId", item.teamId)
        put("league", item.league)
    }

    /**
     * All three columns are required. position and teamId are read as Long and league as String,
     * and a NULL in any of them throws at the !!.
     */
    override fun fromCursor(cursor: Cursor) = RankingTeamJoin(cursor.long("position")!!, cursor.long("teamId")!!, cursor.string("league")!!)
}
