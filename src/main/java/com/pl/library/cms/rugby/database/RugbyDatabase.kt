/*
 * Declares the rugby store as a RoomDatabase that exposes one abstract DAO property per record
 * kind: events, matches, teams, venues, rankings, team history records and times. It also exposes
 * join DAOs whose names pair two of those kinds. Callers reach every table only through these
 * properties. The concrete subclass supplies each DAO.
 */
package com.pl.library.cms.rugby.database

import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.event.EventDao
import com.pl.library.cms.rugby.database.dao.event.EventMatchJoinDao
import com.pl.library.cms.rugby.database.dao.history.RankingDao
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordDao
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordMatchJoinDao
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordTeamJoinDao
import com.pl.library.cms.rugby.database.dao.history.VenueJoinDao
import com.pl.library.cms.rugby.database.dao.match.MatchDao
import com.pl.library.cms.rugby.database.dao.match.venue.RankingTeamJoinDao
import com.pl.library.cms.rugby.database.dao.match.venue.VenueDao
import com.pl.library.cms.rugby.database.dao.match.time.TeamHistoryRecordEventJoinDao
import com.pl.library.cms.rugby.database.dao.match.time.TimeDao
import com.pl.library.cms.rugby.database.dao.team.TeamDao
import com.pl.library.cms.rugby.database.dao.team.TeamJoinDao

abstract class RugbyDatabase : RoomDatabase() {

    /**
     * Paired with eventMatchJoinDao, which holds the rows linking events to matches.
     */
    abstract val eventDao: EventDao

    abstract val eventMatchJoinDao: EventMatchJoinDao

    abstract val matchDao: MatchDao

    abstract val teamDao: TeamDao

    /**
     * Join DAO for team links, kept apart from the team records in teamDao.
     */
    abstract val teamJoinDao: TeamJoinDao

    abstract val venueDao: VenueDao

    abstract val venueJoinDao: VenueJoinDao

    abstract val rankingDao: RankingDao

    /**
     * History records are tied to teams, matches and events through the three join DAOs that
     * follow.
     */
    abstract val teamHistoryRecordDao: TeamHistoryRecordDao

    abstract val teamHistoryRecordTeamJoinDao: TeamHistoryRecordTeamJoinDao

    abstract val teamHistoryRecordMatchJoinDao: TeamHistoryRecordMatchJoinDao

    /**
     * Links ranking rows to teams, though it is imported from the match venue package.
     */
    abstract val rankingTeamJoinDao: RankingTeamJoinDao

    abstract val timeDao: TimeDao

    /**
     * Imported from the match time package, yet named for links between team history records and
     * events.
     */
    abstract val teamHistoryRecordEventJoinDao: TeamHistoryRecordEventJoinDao

}
