package com.telvidor.main.explore.screens

import androidx.lifecycle.ViewModelProvider
import app.profile.MenuBarComposable
import app.profile.ProfileClicked
import auth.recordSignIns
import com.microsoft.identity.client.Prompt
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.sendAndRead

/**
 * The Explore tab's view model as MainActivity's factory builds it: the menu button opens the
 * menu, and the profile button signs a guest in through the app's B2C authenticator.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun theMenuOpensAndAGuestSignsInFromTheProfileButton() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ExploreViewModel::class.java]
        val (_, requests) = recordSignIns(activity.application)

        assertEquals(
            ExploreNavigation.ExploreMenuNavigation.NavigateToMenu,
            sendAndRead({ viewModel.setAction(MenuBarComposable.instance) }) { viewModel.events.first() },
        )
        sendAndRead({ viewModel.setAction(ProfileClicked(activity)) }) { }
        assertEquals(Prompt.LOGIN, requests.single().prompt)
        assertEquals(activity, requests.single().activity)
    }
}
