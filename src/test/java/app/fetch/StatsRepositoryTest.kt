package app.fetch

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.entity.MatchStatus
import app.garremex.GarreMexTeamUiEntity
import app.garremex.GarreMexUiEntity
import app.result2.Failure
import app.result2.GenericError
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The match centre's data source: a match's summary from a local rugby API. */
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
    fun theMatchCentreShowsTheMatchOfItsRoute() {
        server.enqueue(MockResponse().setBody("""{"match":{"matchId":"m1","eventPhase":"Pool A",""" +
            """"venue":{"name":"Stade de France","city":"Paris"},"status":"COMPLETED","attendance":78000,""" +
            """"teams":[{"id":"t1","name":"France","abbreviation":"FRA"},{"id":"t2","name":"Fiji"}],"scores":[27,12]},""" +
            """"teams":[],"officials":[{"official":{"name":{"display":"A. Referee"}},"position":"Referee"}]}"""))
        val viewModel = GarreMexViewModel(SavedStateHandle(mapOf("matchId" to "m1"))) { repository.fetchSummary(it, "en") }
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) break
            Thread.sleep(10)
        }
        assertEquals("/rugby/v3/match/m1/summary?language=en", server.takeRequest().path)
        val match = viewModel.state.match!!
        assertEquals("Stade de France, Paris", match.venue)
        assertEquals(listOf("France", "Fiji"), match.teams.map { it.name })
        assertEquals(GarreMexTeamUiEntity("t1", "", "France", "FRA", "", "", -1, -1), match.teams[0])
        assertEquals(listOf(27, 12), match.scores)
        assertEquals(MatchStatus.COMPLETED, match.status)
        assertEquals("A. Referee", match.officialName)
        assertEquals(78000, match.attendance)
        assertEquals("t1", viewModel.homeTeamId)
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
