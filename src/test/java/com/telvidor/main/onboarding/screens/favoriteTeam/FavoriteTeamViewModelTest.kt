package com.telvidor.main.onboarding.screens.favoriteTeam

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.telvidor.main.R
import com.telvidor.main.main.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The favourite-team screen's view model as MainActivity's factory builds it: the event's teams
 * come from the rugby API that the RUGBY_API setting points at, as crests sorted by name.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteTeamViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @get:org.junit.Rule
    val rugbyApi = testing.LocalRugbyApi()

    @Test
    fun theEventsTeamsLoadFromTheRugbyApi() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val viewModel = ViewModelProvider(activity)[FavoriteTeamViewModel::class.java]
        val request = rugbyApi.server.takeRequest(5, TimeUnit.SECONDS)!!
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.state.isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("/api/rugby/v3/event/e7/teams?language=en", request.path)
        assertEquals(listOf("Fiji", "Wales"), viewModel.state.teams.map { it.name })
        // No crest is drawn for these teams, so each shows the unknown crest.
        assertEquals(R.drawable.ic_crest_unknown, viewModel.state.teams[0].crestResId)
    }
}
