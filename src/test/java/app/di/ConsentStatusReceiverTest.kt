/*
 * Checks that saving consent through the consent SDK reached from the application's analytics
 * provider switches the tracker. "Accept All" enables it and "Reject All" disables it. An SDK ids
 * entry is stored first. The main looper is idled after each save so any work posted to the main
 * thread runs before the check.
 */
package app.di

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase.FirebaseTracker
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.app.PulseliveApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentStatusReceiverTest {

    @Test
    fun savedConsentSwitchesAnalyticsCollection() {
        val app = ApplicationProvider.getApplicationContext<PulseliveApplication>()
        val sdk = app.analyticsProvider.e as OTPublishersHeadlessSDK
        val tracker = app.analyticsProvider.n as FirebaseTracker
        // commit writes synchronously, before the first saveConsent runs.
        app.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
            .edit().putString("OT_CMP_SDK_IDS", "{\"\": 0}").commit()

        sdk.saveConsent("Accept All")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tracker.enabled)

        sdk.saveConsent("Reject All")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tracker.enabled)
    }
}
