package com.telvidor.main.explore.screens

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.profile.MenuBarComposable
import app.profile.MenuComposableBase
import app.profile.ProfileClicked
import auth.recordSignIns
import com.microsoft.identity.client.Prompt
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
 * The Explore tab's view model as MainActivity's factory builds it: the menu button opens the
 * menu, and the profile button signs a guest in through the app's B2C authenticator.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    private fun <T> ExploreViewModel.send(action: MenuComposableBase, read: suspend () -> T): T {
        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        return runBlocking {
            val result = async(Dispatchers.Unconfined) { read() }
            setAction(action)
            shadowOf(Looper.getMainLooper()).idle()
            result.await()
        }
    }

    @Test
    fun theMenuOpensAndAGuestSignsInFromTheProfileButton() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ExploreViewModel::class.java]
        val (_, requests) = recordSignIns(activity.application)

        assertEquals(
            ExploreNavigation.ExploreMenuNavigation.NavigateToMenu,
            viewModel.send(MenuBarComposable.instance) { viewModel.events.first() },
        )
        viewModel.send(ProfileClicked(activity)) { }
        assertEquals(Prompt.LOGIN, requests.single().prompt)
        assertEquals(activity, requests.single().activity)
    }
}
