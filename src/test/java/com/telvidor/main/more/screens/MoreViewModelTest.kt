package com.telvidor.main.more.screens

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import config.Environment
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.flow.first
import moreeffects.MoreEffect
import morescreen.MoreAction
import morescreen.MoreState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.sendAndRead

/**
 * The More menu's view model as MainActivity's factory builds it: it opens on the environment
 * stored in the settings, and its Help entry sends the screen the help event.
 */
@RunWith(RobolectricTestRunner::class)
class MoreViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun theMenuShowsTheStoredEnvironmentAndHelpSendsItsEvent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("environment_type", "Development").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MoreViewModel::class.java]

        val state = viewModel.state as MoreState
        assertEquals(Environment.Dev, state.selectedEnvironmentText)
        assertEquals(Environment.Dev, state.currentEnvironmentText)
        assertEquals(MoreEffect(21), sendAndRead({ viewModel.dispatch(MoreAction.ClickHelp) }) { viewModel.events.first() })
    }
}
