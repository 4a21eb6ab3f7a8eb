package com.telvidor.main.more.screens

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import config.Environment
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import moreeffects.MoreEffect
import morescreen.MoreAction
import morescreen.MoreState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        // Actions within 300 ms of the view model's start are dropped.
        Thread.sleep(310)
        val effect = runBlocking {
            val next = async(Dispatchers.Unconfined) { viewModel.events.first() }
            viewModel.dispatch(MoreAction.ClickHelp)
            shadowOf(Looper.getMainLooper()).idle()
            next.await()
        }
        assertEquals(MoreEffect(21), effect)
    }
}
