/*
 * Tests the universal-consent purposes screen against a mock consent backend whose URL is set
 * through a system property. showConsentPurposesUI fetches ucpData and shows UCPurposesFragment
 * under the tag "OT_UC_PURPOSES". The tests then click its switches, check boxes and radio
 * buttons. Stored choices are read back through a new SDK's ucpHandler, while pending ones are
 * read through the screen's own SDK. RecyclerView creates view holders only during layout, so the
 * row helpers idle the main looper and lay the lists out at a fixed width before looking rows up.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UCPurposesFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new server per test, started in setup and shut down in teardown.
     */
    private val server = MockWebServer()

    // The consent backend's universal-consent data: a newsletter purpose with a topic of check
    // boxes and one of buttons, not consented, and an offers purpose, consented.
    private val ucpData = """
        {"ucPurposesData": {
          "general": {"pageHeader": "Your choices", "showOTLogo": true},
          "summary": {"title": {"text": "What we send you"}, "description": {}},
          "purposes": [
            {"id": "news", "label": "Newsletter", "description": "Weekly news", "consentStatus": 0,
             "customPreferences": [
               {"id": "channels", "name": "Channels", "displayAs": "CHECKBOXES", "options": [
                 {"id": "email", "label": "Email", "consentStatus": 0},
                 {"id": "sms", "label": "SMS", "consentStatus": 0}]},
               {"id": "freq", "name": "How often", "displayAs": "BUTTONS", "options": [
                 {"id": "daily", "label": "Daily", "consentStatus": 1},
                 {"id": "weekly", "label": "Weekly", "consentStatus": 0}]}]},
            {"id": "offers", "label": "Offers", "description": "", "consentStatus": 1}
          ]}}
    """.trimIndent()

    @Before
    fun startBackend() {
        server.start()
        // The consent API base is this server's "/ucp" path, so the screen's fetch takes the
        // response each test queues.
        System.setProperty(OTPublishersHeadlessSDK.CONSENT_API_URL, server.url("/ucp").toString())
    }

    @After
    fun stopBackend() {
        // Clearing the property keeps other tests from reaching this server after it shuts down.
        System.clearProperty(OTPublishersHeadlessSDK.CONSENT_API_URL)
        server.shutdown()
    }

    private fun showScreen(): UCPurposesFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OTPublishersHeadlessSDK(activity).showConsentPurposesUI(activity)
        // Up to 100 rounds of idling and 50 ms sleeps, about 5 s, giving the fetch time to answer;
        // it returns as soon as the fragment has a view.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES") as UCPurposesFragment?
            if (shown?.view != null) return shown
            Thread.sleep(50)
        }
        throw AssertionError("the UC purposes screen did not show")
    }

    /**
     * Lays the list out 1080 px wide and at most 4000 px tall, then returns the row's view; the !!
     * fails if that row was not laid out.
     */
    private fun RecyclerView.row(position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns every option row of the nested topic list in adapter order; for the newsletter that
     * is email, sms, daily, weekly, which is why the buttons test drops two.
     */
    private fun View.optionRows(): List<View> {
        val topics = findViewById<RecyclerView>(R.id.consent_preferences_list_topic)
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        topics.layout(0, 0, 1080, 4000)
        return (0 until topics.adapter!!.itemCount).map { topics.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun purposesFromTheBackendShowAndTheConfirmedChoiceIsSaved() {
        server.enqueue(MockResponse().setBody(ucpData))
        val screen = showScreen()
        val view = screen.requireView()
        assertEquals("Your choices", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("What we send you", view.findViewById<TextView>(R.id.consent_preferences_title).text.toString())
        // The summary description in the data is an empty object, so its view is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.consent_preferences_description).visibility)

        val list = view.findViewById<RecyclerView>(R.id.consent_preferences_list)
        val newsletter = list.row(0)
        assertEquals("Newsletter", newsletter.findViewById<TextView>(R.id.purpose_name).text.toString())
        // Options start disabled because the newsletter purpose's consentStatus is 0.
        assertFalse(newsletter.optionRows()[0].findViewById<CheckBox>(R.id.multi_selection).isEnabled)

        // The purpose switched on opens its options; one channel chosen, then confirmed.
        newsletter.findViewById<SwitchCompat>(R.id.purpose_toggle).performClick()
        // The row is looked up again after the toggle instead of reusing the earlier view.
        val email = list.row(0).optionRows()[0].findViewById<CheckBox>(R.id.multi_selection)
        assertTrue(email.isEnabled)
        email.performClick()
        // Taken before saving, since a fragment that has been removed can no longer return its
        // parent manager.
        val fragments = screen.parentFragmentManager
        view.findViewById<View>(R.id.btn_save_consent_preferences).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving removes the screen from its fragment manager.
        assertEquals(null, fragments.findFragmentByTag("OT_UC_PURPOSES"))

        // A new SDK reads only what was saved: news and email are 1, sms is 0, and offers keeps
        // its 1 from the data.
        val restarted = OTPublishersHeadlessSDK(context).ucpHandler
        assertEquals(1, restarted.getPurposeConsent("news"))
        assertEquals(1, restarted.getOptionConsent("email", "news", "channels"))
        assertEquals(0, restarted.getOptionConsent("sms", "news", "channels"))
        assertEquals(1, restarted.getPurposeConsent("offers"))
    }

    @Test
    fun aButtonChoiceClearsTheOtherButtonsAndUnsavedChoicesAreLost() {
        server.enqueue(MockResponse().setBody(ucpData))
        val screen = showScreen()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.consent_preferences_list)
        list.row(0).findViewById<SwitchCompat>(R.id.purpose_toggle).performClick()
        // Dropping the two check-box rows leaves the radio-button rows, daily then weekly.
        val buttons = list.row(0).optionRows().drop(2)
        // daily starts checked from its consentStatus of 1.
        assertTrue(buttons[0].findViewById<RadioButton>(R.id.single_selection).isChecked)
        buttons[1].findViewById<RadioButton>(R.id.single_selection).performClick()

        // The screen's own SDK holds the unsaved choice, in which picking weekly has cleared
        // daily.
        val handler = screen.otSdk!!.ucpHandler
        assertEquals(0, handler.getOptionConsent("daily", "news", "freq"))
        assertEquals(1, handler.getOptionConsent("weekly", "news", "freq"))
        // Closed without confirming: the stored choice is unchanged.
        screen.requireView().findViewById<View>(R.id.close_cp).performClick()
        // After closing without confirming, a new SDK still sees news at 0 and daily at 1.
        val stored = OTPublishersHeadlessSDK(context).ucpHandler
        assertEquals(0, stored.getPurposeConsent("news"))
        assertEquals(1, stored.getOptionConsent("daily", "news", "freq"))
    }

    @Test
    fun aScreenRestoredAfterTheProcessEndedListsThePurposes() {
        server.enqueue(MockResponse().setBody(ucpData))
        // The controller is kept so its instance state can be saved as the system would before the
        // process ends.
        val before = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        OTPublishersHeadlessSDK(before.get()).showConsentPurposesUI(before.get())
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeps only while the fragment is not yet added, and idles the main looper in all
            // 100 rounds either way.
            if (before.get().supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES") == null) Thread.sleep(50)
        }
        val state = Bundle()
        before.saveInstanceState(state)

        // The new activity is restored from the saved bundle, so the fragment comes back by tag
        // without another call to showConsentPurposesUI.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get()
        val screen = activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES") as UCPurposesFragment
        assertEquals(2, screen.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aFailedFetchKeepsTheStoredDataAndBadDataIsNotStored() {
        // Valid data is stored first, under the parser's preference file and key.
        context.getSharedPreferences(CmpUiPropertyParser.PREFERENCES, 0).edit()
            .putString(CmpUiPropertyParser.UCP_DATA, ucpData).commit()
        // A 500 answer must leave the two stored purposes readable.
        server.enqueue(MockResponse().setResponseCode(500))
        showScreen()
        assertEquals(2, CmpUiPropertyParser.loadUcpData(context).filterList!!.size)

        // An HTML body is not valid data, so the stored Newsletter purpose must still be the first
        // one read.
        server.enqueue(MockResponse().setBody("<html>maintenance</html>"))
        showScreen()
        assertEquals("Newsletter", CmpUiPropertyParser.loadUcpData(context).filterList!![0].label)
    }
}
