package com.telvidor.main.onboarding.screens.followteams

import androidx.lifecycle.ViewModelProvider
import app.follow.FollowTeamsEvent
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.sendAndRead

/**
 * The follow-teams screen's view model as MainActivity's factory builds it: its analytics log
 * names the screen, and its two events lead on and back.
 */
@RunWith(RobolectricTestRunner::class)
class FollowTeamsViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    private fun FollowTeamsViewModel.next(event: FollowTeamsEvent): Any? = sendAndRead({ setAction(event) }) { events.first() }

    @Test
    fun theScreenIsLoggedAndItsEventsLeadOnAndBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[FollowTeamsViewModel::class.java]

        assertEquals("onboarding_followed_teams", viewModel.state.followTeamClickLog)
        assertEquals(Next, viewModel.next(FollowTeamsEvent.Next))
        assertEquals(Back, viewModel.next(FollowTeamsEvent.Back))
    }
}
