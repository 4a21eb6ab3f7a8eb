package com.telvidor.main.onboarding.screens.followteams

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.follow.FollowTeamsEvent
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The follow-teams screen's view model as MainActivity's factory builds it: its analytics log
 * names the screen, and its two events lead on and back.
 */
@RunWith(RobolectricTestRunner::class)
class FollowTeamsViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    private fun FollowTeamsViewModel.next(event: FollowTeamsEvent): Any? {
        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        return runBlocking {
            val result = async(Dispatchers.Unconfined) { events.first() }
            setAction(event)
            shadowOf(Looper.getMainLooper()).idle()
            result.await()
        }
    }

    @Test
    fun theScreenIsLoggedAndItsEventsLeadOnAndBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[FollowTeamsViewModel::class.java]

        assertEquals("onboarding_followed_teams", viewModel.state.followTeamClickLog)
        assertEquals(Next, viewModel.next(FollowTeamsEvent.Next))
        assertEquals(Back, viewModel.next(FollowTeamsEvent.Back))
    }
}
