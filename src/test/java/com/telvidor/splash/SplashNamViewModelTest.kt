package com.telvidor.splash

import app.navigation7.Start
import app.splash.SplashNamState
import com.telvidor.main.app.PulseliveApplication
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.await

/**
 * The splash's view model on the app's graph: it starts in error until the splash screen's widgets
 * load (its way on, by the team mode, is SplashActivityTest's).
 */
@RunWith(RobolectricTestRunner::class)
class SplashNamViewModelTest {

    private val graph = (RuntimeEnvironment.getApplication() as PulseliveApplication).component
    private val requested = mutableListOf<String>()

    @Test
    fun loadsItsScreen() {
        val viewModel = SplashNamViewModel(
            { screen, _, _ -> requested += screen.route; flowOf(emptyList()) },
            DefaultDispatcherProvider(), { Environment.Staging }, graph.dataStoreActions(), graph.consentHelper(),
        )
        assertTrue((viewModel.state as SplashNamState).isError)
        Thread.sleep(310) // actions within 300 ms of the view model's start are dropped
        viewModel.setAction(Start)
        await { !(viewModel.state as SplashNamState).isError }
        assertTrue((viewModel.state as SplashNamState).isLoader)
        assertEquals(listOf("splash"), requested)
    }
}
