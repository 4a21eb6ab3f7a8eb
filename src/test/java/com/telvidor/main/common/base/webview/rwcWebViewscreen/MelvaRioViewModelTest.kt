/*
 * Gets the web view screen's view model through ViewModelProvider.create, passing creation extras
 * that copy the activity's defaults and set DEFAULT_ARGS_KEY to a bundle carrying "url". The
 * factory reads its route arguments from that key. The state must hold the address unchanged.
 */
package com.telvidor.main.common.base.webview.rwcWebViewscreen

import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.main.ScreenFactory
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.flow.first
import melvario.MelvaRioAction
import melvario.MelvaRioState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.sendAndRead

/**
 * The web view screen's view model as MainActivity's factory builds it for the Main route: it
 * shows the route's address, and the back press leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MelvaRioViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    @Test
    fun showsTheRouteAddressAndLeavesOnBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Copying the defaults keeps the application and owner entries the factory needs; only the
        // arguments are added.
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("url" to "https://www.example.org/webviews/bar-finder"))
        }
        val viewModel = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[MelvaRioViewModel::class.java]
        assertEquals(MelvaRioState("https://www.example.org/webviews/bar-finder"), viewModel.state)

        // The first event after the Default action must be NavigateUp.
        assertEquals(ScreenFactory.NavigateUp, sendAndRead({ viewModel.setAction(MelvaRioAction.Default) }) { viewModel.events.first() })
    }
}
