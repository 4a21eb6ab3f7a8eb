package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TvConsentFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bannerShowsAndAcceptAllConsentsToEveryGroup() {
        val prefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0)
        prefs.edit()
            .putString(
                "OT_CMP_BANNER_DATA",
                """{"bannerUIData": {"summary": {"title": {"text": "We value your privacy"}},
                   "buttons": {"acceptAll": {"text": "Accept all"}, "rejectAll": {"text": "Reject all"}}}}"""
            )
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":0,"C0004":0}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val container = activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER") as TvConsentFragment
        val banner = container.bannerFragment!!.requireView()
        assertEquals("We value your privacy", banner.findViewById<TextView>(R.id.banner_title_tv).text.toString())
        banner.findViewById<Button>(R.id.btn_accept_tv).performClick()

        // The choice is saved off the main thread.
        var waited = 0
        while (OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0004") != 1 && waited++ < 100) Thread.sleep(50)
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0002"))
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0004"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))
    }
}
