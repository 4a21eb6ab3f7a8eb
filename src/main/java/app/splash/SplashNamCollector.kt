package app.splash

import com.telvidor.splash.SplashNamViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SplashNamCollector (private val splashNamViewModel: SplashNamViewModel) : FlowCollector<Boolean> {
    /**
     * Holds the splash for five seconds before navigating. Cancelling the calling coroutine during
     * the delay skips navigation entirely.
     */
    override suspend fun emit(isTeamMode: Boolean) {
        delay(5000)
        // Team mode routes to the country (team) screen; otherwise the user goes straight home.
        if (isTeamMode) splashNamViewModel.dispatchCallback { NavigateToCountryScreen }
        else splashNamViewModel.dispatchCallback { NavigateToHomeScreen }
    }
}
