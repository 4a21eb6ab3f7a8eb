/*
 * The first test builds GarreMexViewModel directly, with a SavedStateHandle naming match m1 and a
 * loader that records each id it is asked for and returns Success. The second test gets the view
 * model from MainActivity's factory, with a MockWebServer stored as the "RUGBY_API" settings
 * entry. Both tests wait through waitFor, and the main looper is drained after each test.
 */
package com.telvidor.main.match_centre.screens

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.dispatch4.GarreMexSuspendLambda
import app.entity.MatchStatus
import app.garremex.GarreMexUiEntity
import app.result2.GenericError
import app.result2.Success
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import app.entity.TimeEntity
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.telvidor.main.main.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric

/** The match centre loads the match its route names; a refresh that fails shows the error. */
@RunWith(RobolectricTestRunner::class)
class GarreMexViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Drains the looper and checks the condition up to 200 times, sleeping 10 ms between checks.
     * It returns silently on timeout, so the asserts after it are the real check.
     */
    private fun waitFor(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aLiveMatchRefreshesAfterAMinuteAndOneOnAnotherDayDoesNot() {
        // Builds a fresh view model and returns the number of loads: 1 for the first load, 2 if a
        // refresh came within 61 s of looper time.
        fun askedAfterAMinute(match: GarreMexUiEntity): Int {
            val asked = mutableListOf<String>()
            val viewModel = GarreMexViewModel(SavedStateHandle(mapOf("matchId" to "m1"))) { id ->
                synchronized(asked) { asked += id }
                Success(match)
            }
            waitFor { !viewModel.state.isLoading }
            // Actions and refreshes run on the main looper, whose clock the test moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            // For the upcoming match no refresh comes, so this waits all 200 rounds (about 2 s)
            // and the count stays at 1.
            waitFor { synchronized(asked) { asked.size > 1 } }
            return synchronized(asked) { asked.size }
        }
        assertEquals(2, askedAfterAMinute(GarreMexUiEntity(matchId = "m1", status = MatchStatus.LIVE)))
        // The start time lies seven days ahead, so the match is on another day.
        val nextWeek = System.currentTimeMillis() + Duration.ofDays(7).toMillis()
        assertEquals(1, askedAfterAMinute(GarreMexUiEntity(matchId = "m1", status = MatchStatus.UPCOMING, time = TimeEntity(nextWeek, 0f, ""))))
    }

    @Test
    fun theFactoryLoadsTheMatchFromTheRugbyApiOfTheSettingsAndAFailedRefreshShowsTheError() {
        val server = MockWebServer()
        // The body answers the first load; the 500 answers the refresh.
        server.enqueue(MockResponse().setBody("""{"match":{"matchId":"m1","status":"COMPLETED","teams":[{"id":"t1","name":"France"}]}}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The base is stored before the view model is created, since the factory reads it from the
        // settings.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("RUGBY_API", server.url("/api").toString().trimEnd('/')).commit()
        // The bundle supplies the route's matchId and tournamentId arguments.
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("matchId" to "m1", "tournamentId" to "42"))
        }
        val viewModel = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[GarreMexViewModel::class.java]
        waitFor { !viewModel.state.isLoading }
        assertEquals("/api/rugby/v3/match/m1/summary?language=en", server.takeRequest().path)
        assertEquals(listOf("France"), viewModel.state.match!!.teams.map { it.name })
        assertNull(viewModel.state.error)
        // The home team id comes from the response's team, and the tournament id is
        // "rugby_tournament:" followed by the route's 42.
        assertEquals("t1", viewModel.homeTeamId)
        assertEquals("rugby_tournament:42", viewModel.tournamentId)

        // The match centre's refresh lambda, as the screen's pull and the live timer run it.
        GarreMexSuspendLambda(viewModel, null, 0).invoke(null)
        waitFor { viewModel.state.error != null }
        assertEquals(GenericError, viewModel.state.error)
        // Exactly two requests reached the server: the load and the failed refresh.
        assertEquals(2, server.requestCount)
        server.shutdown()
    }
}
