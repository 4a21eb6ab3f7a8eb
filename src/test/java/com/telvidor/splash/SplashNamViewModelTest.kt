package com.telvidor.splash

import android.os.Looper
import app.navigation7.Start
import app.splash.NavigateToCountryScreen
import app.splash.NavigateToHomeScreen
import app.splash.SplashNamState
import com.telvidor.main.app.PulseliveApplication
import config.Environment
import dispatchers.DefaultDispatcherProvider
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.await

/**
 * The splash's view model on the app's graph: it starts in error until the splash screen's widgets
 * load, and after its hold moves on to the home screen, or in team mode (a team picked) to the
 * country screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashNamViewModelTest {

    private val graph = (RuntimeEnvironment.getApplication() as PulseliveApplication).component
    private val store = graph.dataStoreActions().repository.preferencesStore
    private val requested = mutableListOf<String>()

    private fun viewModel() = SplashNamViewModel(
        { screen, _, _ -> requested += screen.route; flowOf(emptyList()) },
        DefaultDispatcherProvider(), { Environment.Staging }, graph.dataStoreActions(), graph.consentHelper(),
    )

    /** The first event the view model sends, the main looper's clock run on a second at a time. */
    private fun nextEvent(viewModel: SplashNamViewModel): Any? = runBlocking {
        val event = async(Dispatchers.Unconfined) { viewModel.events.first() }
        repeat(100) {
            if (!event.isCompleted) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                Thread.sleep(20)
            }
        }
        event.await()
    }

    // The store outlives the test, and so do earlier tests' screens that watch it: their answers to
    // the write are run on Compose's main dispatcher here, before the looper's reset can drop them.
    @After
    fun forgetTheTeam() {
        runBlocking { store.updateTeamSelected(null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadsItsScreenAndMovesOnByTheTeamMode() {
        val viewModel = viewModel()
        assertTrue((viewModel.state as SplashNamState).isError)
        Thread.sleep(310) // actions within 300 ms of the view model's start are dropped
        viewModel.setAction(Start)
        await { !(viewModel.state as SplashNamState).isError }
        assertTrue((viewModel.state as SplashNamState).isLoader)
        assertEquals(listOf("splash"), requested)
        assertEquals(NavigateToHomeScreen, nextEvent(viewModel))

        runBlocking { store.updateTeamSelected(true) }
        assertEquals(NavigateToCountryScreen, nextEvent(viewModel()))
    }
}
