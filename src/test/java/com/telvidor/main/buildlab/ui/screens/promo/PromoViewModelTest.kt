package com.telvidor.main.buildlab.ui.screens.promo

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.sendAndRead
import ui.events.OnBackClickedEvent
import ui.events.OnRefreshEvent
import ui.events.PromoState

/**
 * The promo screen's view model as MainActivity's factory builds it for the Promo route: it reads
 * the route's address, a refresh request runs a forced refresh, and the back press goes to the
 * screen as an event.
 */
@RunWith(RobolectricTestRunner::class)
class PromoViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = idle()

    private fun viewModel(): PromoViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("promo_url" to "https://www.example.org/promo/tickets"))
        }
        return ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[PromoViewModel::class.java]
    }

    @Test
    fun readsTheRouteAndRefreshesOnRequest() {
        val viewModel = viewModel()
        assertEquals("https://www.example.org/promo/tickets", viewModel.args.promoUrl)
        assertEquals(PromoState(true, null, ""), viewModel.state)

        // Actions within 300 ms of the view model's creation are dropped.
        Thread.sleep(310)
        val before = viewModel.refreshState.value
        viewModel.setAction(OnRefreshEvent.INSTANCE)
        idle()
        val after = viewModel.refreshState.value
        assertNotEquals(before, after)
        assertTrue(after.isForceRefresh)
    }

    @Test
    fun backGoesToTheScreen() {
        val viewModel = viewModel()
        assertEquals(Unit, sendAndRead({ viewModel.setAction(OnBackClickedEvent.INSTANCE) }) { viewModel.events.first() })
    }
}
