package com.telvidor.main.matches.screens.tabs

import android.os.Looper
import app.compose.PoolsTabNamScreenState
import app.nam.BaseData
import app.navigation7.ItemMarker
import app.navigation7.Start
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Pools tab loads the pools screen's widgets; its retry loads them again, forced. */
@RunWith(RobolectricTestRunner::class)
class PoolsTabNamViewModelTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTabLoadsThePoolsScreenAndARetryForcesAReload() {
        val asked = mutableListOf<Pair<String, Boolean>>()
        val viewModel = PoolsTabNamViewModel(DefaultDispatcherProvider(), { screen, _, force ->
            synchronized(asked) { asked += screen.route to force }
            flowOf(emptyList<BaseData>())
        }, { Environment.Staging })
        assertEquals(PoolsTabNamScreenState(true, null, emptyList()), viewModel.state)

        fun send(action: ItemMarker, until: () -> Boolean) {
            // Actions within 300 ms of the last handled one are dropped.
            Thread.sleep(310)
            viewModel.onAction(action)
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(10)
            }
        }

        send(Start) { !(viewModel.state as PoolsTabNamScreenState).isLoading }
        assertEquals(PoolsTabNamScreenState(false, null, emptyList()), viewModel.state)

        send(object : ItemMarker {}) { synchronized(asked) { asked.size > 1 } }
        assertEquals(listOf("matches_pools" to true, "matches_pools" to true), synchronized(asked) { asked.toList() })
    }
}
