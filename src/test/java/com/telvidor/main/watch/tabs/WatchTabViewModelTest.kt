/*
 * Builds the Watch tab's view model directly, with a loader that records each screen route and
 * force flag and returns no widgets, then sends Start and FirstTabEvent. Start ends loading with
 * an empty widget list, and the retry issues another load. Both loads ask for the watch_tab_one
 * route with force set.
 */
package com.telvidor.main.watch.tabs

import android.os.Looper
import app.nam.BaseData
import app.navigation7.Start
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tabscreen.FirstTabEvent
import tabscreen.ScreenDetailState

/**
 * A Watch tab: its start loads the tab's widgets into the screen, and its retry loads them again,
 * forced.
 */
@RunWith(RobolectricTestRunner::class)
class WatchTabViewModelTest {

    @Test
    fun theTabLoadsItsWidgetsAndARetryForcesAReload() {
        val asked = mutableListOf<Pair<String, Boolean>>()
        val viewModel = WatchTabFirstNamViewModel(DefaultDispatcherProvider(), { screen, _, force ->
            synchronized(asked) { asked += screen.route to force }
            flowOf(emptyList<BaseData>())
        }, { Environment.Staging })
        // The view model is loading before any action arrives.
        assertEquals(ScreenDetailState(true, null, emptyList()), viewModel.state)

        fun send(action: Any, until: () -> Boolean) {
            // Actions within 300 ms of the last handled one are dropped.
            Thread.sleep(310)
            viewModel.setAction(action as app.navigation7.ItemMarker)
            // Runs up to 200 rounds of idling plus a 10 ms sleep, about two seconds; send returns
            // early once the condition holds and otherwise falls through without failing.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(10)
            }
        }

        send(Start) { !(viewModel.state as ScreenDetailState).isLoading }
        assertEquals(ScreenDetailState(false, null, emptyList()), viewModel.state)

        send(FirstTabEvent) { synchronized(asked) { asked.size > 1 } }
        // The two entries are identical, so the start's load was forced as well as the retry's.
        assertEquals(listOf("watch_tab_one" to true, "watch_tab_one" to true), synchronized(asked) { asked.toList() })
    }
}
