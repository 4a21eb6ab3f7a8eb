/*
 * Stores matches, reads one by matchId and lists an event's matches through EventMatchJoin.
 * MatchDaoImpl writes ten columns, passing time through TimeConverter and scores through
 * ScoreConverter. On read it turns both back from strings with the matching fromString functions.
 */
package com.pl.library.cms.rugby.database.dao.match

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.match.Match
import com.pl.library.cms.rugby.database.models.match.converters.ScoreConverter
import com.pl.library.cms.rugby.database.models.match.converters.TimeConverter

@Dao
interface MatchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(matches: List<Match>)

    /**
     * Match is an SQL keyword, so the table name is backtick-quoted in every statement, as
     * insertAll also quotes it.
     */
    @Query("SELECT * FROM `Match` WHERE `matchId` = ?")
    fun getMatch(matchId: Long): Match?

    @Query(EVENT_MATCHES)
    fun getMatchesForEvent(eventId: Long): List<Match>
}

/**
 * Because this is an inner join on matchId, a match with no EventMatchJoin row for the event is
 * left out. Rows are ordered by the stored time value, and matches with a NULL time sort first.
 */
private const val EVENT_MATCHES = "SELECT `Match`.* FROM `Match` INNER JOIN `EventMatchJoin` " +
    "ON `Match`.`matchId` = `EventMatchJoin`.`matchId` WHERE `EventMatchJoin`.`eventId` = ? ORDER BY `Match`.`time`"

class MatchDaoImpl(db: RoomDatabase) : RugbyDaoSupport<Match>(db, "Match"), MatchDao {

    override fun insert(matches: List<Match>) = insertAll(matches)

    /**
     * Returns null when no row has this matchId.
     */
    override fun getMatch(matchId: Long): Match? = select("SELECT * FROM `Match` WHERE `matchId` = ?", matchId).firstOrNull()

    override fun getMatchesForEvent(eventId: Long): List<Match> = select(EVENT_MATCHES, eventId)

    override fun toValues(item: Match) = ContentValues().apply {
        put("matchId", item.matchId)
        put("altId", item.altId)
        put("description", item.description)
        put("eventPhase", item.eventPhase)
        put("time", item.time?.let { TimeConverter.fromModel(it) })
        put("attendance", item.attendance)
        // A null scores is written as NULL and read back as null, so a match saved without scores
        // loads without them.
        put("scores", item.scores?.let { ScoreConverter.fromModel(it) })
        put("status", item.status)
        put("outcome", item.outcome)
        put("competition", item.competition)
    }

    /**
     * matchId must be non-NULL, or the !! throws. The other nine columns may hold NULL and come
     * back as null.
     */
    override fun fromCursor(cursor: Cursor) = Match(
        matchId = cursor.long("matchId")!!,
        altId = cursor.long("altId"),
        description = cursor.string("description"),
        eventPhase = cursor.string("eventPhase"),
        time = cursor.string("time")?.let { TimeConverter.fromString(it) },
        attendance = cursor.int("attendance"),
        scores = cursor.string("scores")?.let { ScoreConverter.fromString(it) },
        status = cursor.string("status"),
        outcome = cursor.string("outcome"),
        competition = cursor.string("competition")
    )
}
