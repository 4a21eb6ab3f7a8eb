package app.fetch

import android.os.Looper
import app.entity.MatchStatus
import app.garremex.GarreMexUiEntity
import app.result2.Failure
import app.result2.GenericError
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The match centre's data source: the mapper's rules and a failed load (the match shown: MatchCentreTabsTest). */
@RunWith(RobolectricTestRunner::class)
class StatsRepositoryTest {
    private val server = MockWebServer().apply { start() }
    private val repository = StatsRepository(server.url("/rugby/v3").toString())

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun statusVenueAndMissingFieldsFollowTheMappersRules() {
        fun map(match: String) = StatsRepository.toUiEntity(
            kotlinx.serialization.json.Json.decodeFromString(matchsummary.SummaryDtoSerializer, """{"match":$match}""")
        )
        // An unknown status code is a live match; a venue without a name is its city.
        val live = map("""{"matchId":"m2","status":"L2","venue":{"city":"Lyon"}}""")
        assertEquals(MatchStatus.LIVE, live.status)
        assertEquals("Lyon", live.venue)
        assertEquals(MatchStatus.POSTPONED, map("""{"status":"POSTPONED"}""").status)
        // Missing fields take the sentinels: -1 for numbers, empty texts, no kick-off day.
        val bare = map("{}")
        assertEquals(GarreMexUiEntity(status = MatchStatus.LIVE), bare)
    }

    @Test
    fun aFailedLoadOrASummaryWithoutMatchIsAFailure() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals(Failure<GarreMexUiEntity>(GenericError), repository.fetchSummary("m1", "en"))
        server.enqueue(MockResponse().setBody("""{"teams":[]}"""))
        assertEquals(Failure<GarreMexUiEntity>(GenericError), repository.fetchSummary("m1", "en"))
    }
}
