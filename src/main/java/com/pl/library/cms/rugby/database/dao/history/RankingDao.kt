/*
 * Stores league ranking rows and reads one league's table in position order. RankingDaoImpl writes
 * six columns for each Ranking and rebuilds the same six on read.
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
import com.pl.library.cms.rugby.database.models.ranking.Ranking

@Dao
interface RankingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rankings: List<Ranking>)

    /**
     * Rows with a NULL league never match, because NULL = ? is not true in SQL.
     */
    @Query("SELECT * FROM `Ranking` WHERE `league` = ? ORDER BY `pos`")
    fun getRankings(league: String): List<Ranking>
}

class RankingDaoImpl(db: RoomDatabase) : RugbyDaoSupport<Ranking>(db, "Ranking"), RankingDao {

    override fun insert(rankings: List<Ranking>) = insertAll(rankings)

    /**
     * Sorted by pos in ascending order; for example, rows with pos 3, 1 and 2 come back as 1, 2,
     * 3.
     */
    override fun getRankings(league: String): List<Ranking> =
        select("SELECT * FROM `Ranking` WHERE `league` = ? ORDER BY `pos`", league)

    override fun toValues(item: Ranking) = ContentValues().apply {
        put("pos", item.pos)
        put("previousPos", item.previousPos)
        put("matches", item.matches)
        put("pts", item.pts)
        put("previousPts", item.previousPts)
        put("league", item.league)
    }

    /**
     * pos is read as a Long and previousPos as an Int, both with !!, so a row with NULL in either
     * throws. matches, pts, previousPts and league may be NULL.
     */
    override fun fromCursor(cursor: Cursor) = Ranking(
        pos = cursor.long("pos")!!,
        previousPos = cursor.int("previousPos")!!,
        matches = cursor.int("matches"),
        pts = cursor.float("pts"),
        previousPts = cursor.float("previousPts"),
        league = cursor.string("league")
    )
}
