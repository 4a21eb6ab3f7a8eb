package app.main

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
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
 * the main screen's effect handler (MainEffects) shows the consent banner and has the view model
 * record it (the consent backend on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class EffectHandlerTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @get:org.junit.Rule
    val consent = testing.LocalConsent("""{"OT_CMP_BANNER_DATA": {"bannerUIData": {}}}""")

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
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        val effects = mutableListOf<Any?>()
        viewModel.viewModelScope.launch { viewModel.events.collect { effects += it } }
        viewModel.dispatch(MainNamAction.CookieSettingsClicked)
        waitFor { DynamicPermissionSettings in effects }
        // The main screen's MainEffects hands the effect to its EffectHandler.
        val shown = ConsentDataSource(activity)
        waitFor { runBlocking { shown.isShown.first() } && activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER") != null }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))
        assertTrue(runBlocking { shown.isShown.first() })
    }
}
