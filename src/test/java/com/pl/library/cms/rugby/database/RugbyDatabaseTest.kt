package com.pl.library.cms.rugby.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.library.cms.rugby.database.models.event.Event
import com.pl.library.cms.rugby.database.models.event.EventMatchJoin
import com.pl.library.cms.rugby.database.models.history.Progress
import com.pl.library.cms.rugby.database.models.history.TeamHistoryRecord
import com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordTeamJoin
import com.pl.library.cms.rugby.database.models.match.Match
import com.pl.library.cms.rugby.database.models.match.Time
import com.pl.library.cms.rugby.database.models.team.Team
import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class RugbyDatabaseTest {

    private val server = MockWebServer()
    private lateinit var db: RugbyDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RugbyDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /** The schedule job: fetch an event's schedule, store event, matches and their links, read them back. */
    @Test
    fun scheduleIsFetchedStoredAndReadBack() {
        server.enqueue(MockResponse().setBody(
            """{"event":{"id":"1893","label":"Cup","start":{"millis":1000,"gmtOffset":1,"label":"day one"}},
               "matches":[{"matchId":"2","description":"Final","time":{"millis":2000,"gmtOffset":0,"label":"b"},"scores":[21,12]},
                          {"matchId":"1","description":"Opener","time":{"millis":1000,"gmtOffset":0,"label":"a"},"scores":[3,6]}]}"""))
        val api = Retrofit.Builder().baseUrl(server.url("/rugby/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
            .create(RugbyApiService::class.java)

        val schedule = api.getEventSchedule("1893", "en").execute().body()!!
        assertEquals("/rugby/event/1893/schedule?language=en", server.takeRequest().path)

        val event = schedule.event!!
        db.eventDao.insert(listOf(Event(id = event.id.toLong(), label = event.label,
            start = event.start?.let { Time(it.millis, it.gmtOffset, it.label) })))
        val matches = schedule.matches!!.map {
            Match(matchId = it.matchId.toLong(), description = it.description, scores = it.scores,
                time = it.time?.let { t -> Time(t.millis, t.gmtOffset, t.label) })
        }
        db.matchDao.insert(matches)
        db.eventMatchJoinDao.insert(matches.map { EventMatchJoin(it.matchId, 1893L) })

        assertEquals("day one", db.eventDao.getEvent(1893L)!!.start!!.label)
        val stored = db.matchDao.getMatchesForEvent(1893L)
        assertEquals(listOf("Opener", "Final"), stored.map { it.description })
        assertEquals(listOf(21, 12), stored[1].scores!!.toList())
        assertEquals(emptyList<Match>(), db.matchDao.getMatchesForEvent(7L))
    }

    @Test
    fun replacingARowKeepsOneCopyAndHistoryFollowsTheTeamJoin() {
        db.teamDao.insert(listOf(Team(id = 5, altId = 50, name = "Old")))
        db.teamDao.insert(listOf(Team(id = 5, altId = 50, name = "New"), Team(id = 6, altId = 60, name = "Another")))
        assertEquals(listOf("Another", "New"), db.teamDao.getTeams().map { it.name })
        assertNull(db.teamDao.getTeam(7))

        val record = TeamHistoryRecord(progress = Progress("Winner", 1, true), teamId = 5)
        db.teamHistoryRecordDao.insert(listOf(record))
        db.teamHistoryRecordTeamJoinDao.insert(listOf(TeamHistoryRecordTeamJoin(record.id, 5)))
        assertEquals(listOf(Progress("Winner", 1, true)), db.teamHistoryRecordDao.getHistoryForTeam(5).map { it.progress })
        assertEquals(emptyList<TeamHistoryRecord>(), db.teamHistoryRecordDao.getHistoryForTeam(6))
    }
}
