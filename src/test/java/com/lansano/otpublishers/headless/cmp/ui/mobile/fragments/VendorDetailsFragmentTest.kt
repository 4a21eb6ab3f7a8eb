package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VendorDetailsFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun vendorToggleIsSavedThroughTheSdkAndReported() {
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_ACTIVE_VL", """{"7": {"id": 7, "name": "Ads Co", "consent": 0, "legIntPurposes": [2], "legIntStatus": 1}}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = OTPublishersHeadlessSDK(activity)
        val events = mutableListOf<ConsentEvent>()
        val details = VendorDetailsFragment().apply {
            this.sdk = sdk
            vendorId = "7"
            eventListener = object : UiEventListener { override fun onUiEvent(event: ConsentEvent) { events += event } }
        }
        details.show(activity.supportFragmentManager, "OT_VENDOR_DETAILS")
        shadowOf(Looper.getMainLooper()).idle()

        details.vdConsentToggle.performClick()
        details.vdLIToggle.performClick()
        sdk.saveConsent("Confirm")

        val stored = OTPublishersHeadlessSDK(context).getVendorDetails(7)!!
        assertEquals(1, stored.optInt("consent"))
        assertEquals(0, stored.optInt("legIntStatus"))
        assertEquals(listOf(15 to 1, 15 to 1, 16 to 0), events.map { it.eventType to it.status })
    }
}
