package app.main

import android.os.Looper
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.cache.AnalyticsProvider
import app.navigation9.CombinedNavigator
import app.navigation9.IntentLauncher
import app.navigation9.MainNavigator
import app.navigation9.WebViewNavigator
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import consent.ConsentDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import menu.MainNamAction
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's cookie settings: the main screen's view model emits DynamicPermissionSettings, and
 * the main screen's effect handler shows the consent banner and has the view model record it.
 */
@RunWith(RobolectricTestRunner::class)
class EffectHandlerTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun cookieSettingsShowTheConsentBannerAndRecordItShown() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        val effects = mutableListOf<Any?>()
        viewModel.viewModelScope.launch { viewModel.events.collect { effects += it } }
        // The view model drops actions in its first 300 ms.
        Thread.sleep(350)
        viewModel.dispatch(MainNamAction.CookieSettingsClicked)
        waitFor { DynamicPermissionSettings in effects }

        val tabs = NavHostController(activity)
        val navigator = MainNavigator(tabs)
        val webView = WebViewNavigator(navigator)
        val handler = EffectHandler(
            navigator, viewModel.viewModelScope, DrawerState(DrawerValue.Closed), tabs, viewModel,
            AnalyticsProvider(activity.storeOwner), webView, activity.urlProvider, activity, activity, webView,
            CombinedNavigator(navigator, IntentLauncher(activity)), "light", mutableStateOf(viewModel.state as MainNamState),
        )
        handler(viewModel.viewModelScope, effects.first { it == DynamicPermissionSettings } as DynamicPermissionSettings)
        val shown = ConsentDataSource(activity)
        waitFor { runBlocking { shown.isShown.first() } }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))
        assertTrue(runBlocking { shown.isShown.first() })
    }
}
