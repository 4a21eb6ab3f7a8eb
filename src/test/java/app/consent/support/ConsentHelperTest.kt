/*
 * Checks that the consent helper from the application's graph switches the analytics tracker on
 * initialize. The tracker is forced on, so the first initialize, with no stored entry, has to turn
 * it off. Storing the entry and initializing again turns it back on.
 */
package app.consent.support

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.firebase.FirebaseTracker
import com.telvidor.main.app.PulseliveApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app graph's consent helper: the consent stored in an earlier run switches analytics at
 * start.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentHelperTest {

    private val app = ApplicationProvider.getApplicationContext<PulseliveApplication>()
    private val helper = app.component.consentHelper()

    @Test
    fun storedConsentSwitchesAnalyticsAtStart() {
        val tracker = app.analyticsProvider.n as FirebaseTracker
        val consent = app.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)

        tracker.enabled = true
        runBlocking { helper.initialize() }
        assertFalse(tracker.enabled)

        // commit writes synchronously, so the next initialize reads the new entry.
        consent.edit().putString("OT_CMP_SDK_IDS", "{\"\": 1}").commit()
        runBlocking { helper.initialize() }
        assertTrue(tracker.enabled)
    }
}
