/*
 * Tests the menu's cookie settings against a local consent backend. The backend returns banner
 * texts, preference centre colours and three purpose groups, each with consent state 0.
 * openCookieSettings dispatches the menu action to the main view model and waits for the container
 * fragment's banner view, so each test starts from a shown banner. The tests cover the banner's
 * texts and Accept all storing consent; a failed fetch that shows nothing, followed by a retry
 * that does; and the preference centre's detail pane following clicks and focus on the group rows.
 */
package app.main

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvConsentFragment
import com.telvidor.main.R
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import menu.MainNamAction
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.await
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The menu's "Cookie settings" on a fresh install, with the consent backend on this machine. */
@RunWith(RobolectricTestRunner::class)
class CookieSettingsTest {
    @get:Rule
    val cms = testing.LocalCms()

    @get:Rule
    val consent = testing.LocalConsent(
        """{"OT_CMP_BANNER_DATA": {"bannerUIData": {"summary": {"title": {"text": "We value your privacy"},
              "description": {"text": "We and our partners use cookies."}},
            "buttons": {"acceptAll": {"text": "Accept all"}, "rejectAll": {"text": "Reject all"},
              "showPreferences": {"text": "Choose"}}}},
           "OT_CMP_PC_DATA": {"pcUIData": {"backgroundColor": "#FFFFFF", "groupList": {"backgroundColor": "#FFFFFF"}}},
           "OT_CMP_PC_GROUPS": [{"groupId": "C0002", "groupName": "Performance"}, {"groupId": "C0003", "groupName": "Functional"},
             {"groupId": "C0004", "groupName": "Targeting"}],
           "OT_CMP_CONSENT_STATUS_MAP": {"C0002": 0, "C0003": 0, "C0004": 0}}"""
    )

    /** The menu row's action; the banner once it shows. */
    private fun openCookieSettings(activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): Pair<MainActivity, TvConsentFragment> {
        shadowOf(Looper.getMainLooper()).idle()
        // Dispatched straight to the view model, as a tap on the menu row would do.
        ViewModelProvider(activity)[MainNamViewModel::class.java].dispatch(MainNamAction.CookieSettingsClicked)
        // Polls until the banner fragment has a view, which needs the fetch to finish and the
        // banner to be attached.
        await { (activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER") as TvConsentFragment?)?.bannerFragment?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER") as TvConsentFragment
    }

    @Test
    fun aFreshInstallsBannerShowsTheBackendsTextsAndAcceptAllConsents() {
        val banner = openCookieSettings().second.bannerFragment!!.requireView()
        // The banner's data come from a request to /consent; takeRequest waits up to five seconds
        // for it.
        assertEquals("/consent", consent.server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertEquals("We value your privacy", banner.findViewById<TextView>(R.id.banner_title_tv).text.toString())
        assertEquals("Reject all", banner.findViewById<Button>(R.id.btn_reject_tv).text.toString())
        banner.findViewById<Button>(R.id.btn_accept_tv).performClick()
        // The last group is awaited first. Once it reads 1, the first group is also expected to
        // read 1.
        await { OTPublishersHeadlessSDK(banner.context).getPurposeConsentLocal("C0004") == 1 }
        assertEquals(1, OTPublishersHeadlessSDK(banner.context).getPurposeConsentLocal("C0002"))
    }

    @Test
    fun aFailedFetchOpensNoBannerAndTheNextOpenFetchesAgain() {
        val answer = consent.server.dispatcher
        // Every request gets a 404 while this dispatcher is in place; the original is kept so it
        // can be restored.
        consent.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ViewModelProvider(activity)[MainNamViewModel::class.java].dispatch(MainNamAction.CookieSettingsClicked)
        // The failure shows only as a log line with the tag OTCMP containing "No banner", so the
        // test waits for that line.
        await { ShadowLog.getLogsForTag("OTCMP").any { "No banner" in it.msg } }
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))

        consent.server.dispatcher = answer
        Thread.sleep(400) // the menu drops a tap within 300 ms of the last
        // The same activity is reused, so the second open goes through the same view model and has
        // to fetch again.
        val banner = openCookieSettings(activity).second.bannerFragment!!.requireView()
        assertEquals("We value your privacy", banner.findViewById<TextView>(R.id.banner_title_tv).text.toString())
        // Two requests, the failed one and the retry, so the failure was not cached.
        assertEquals(2, consent.server.requestCount)
    }

    @Test
    fun thePreferenceCentreShowsEachGroupTappedOrFocused() {
        val container = openCookieSettings().second
        // The manage-preferences button opens the preference centre and its detail pane.
        container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_manage_pref_tv).performClick()
        await { container.preferenceCenterFragment?.detailFragment?.view != null }
        val centre = container.preferenceCenterFragment!!
        val list = centre.requireView().findViewById<RecyclerView>(R.id.tv_grp_list)
        fun row(position: Int): View {
            // Measured at 1080 wide and up to 4000 high, then laid out, before each lookup, so
            // that a view holder is bound at the position; the !! fails the test otherwise.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun pane() = centre.detailFragment!!.requireView().findViewById<TextView>(R.id.ot_tv_group_detail_name).text.toString()
        // Rows 1 to 3 hold the groups in the backend's order. Returning to row 1 checks that the
        // pane switches back.
        for ((position, name) in listOf(1 to "Performance", 2 to "Functional", 3 to "Targeting", 1 to "Performance")) {
            row(position).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(name, pane())
        }
        for ((position, name) in listOf(2 to "Functional", 3 to "Targeting")) {
            // requestFocusFromTouch focuses the row as in touch mode; focus alone must update the
            // pane.
            row(position).requestFocusFromTouch()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(name, pane())
        }
        // D-pad moves, then a tap on another row than the focused one.
        for (position in listOf(3, 2, 1, 2)) {
            row(position).requestFocus()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // After the focus moves end on row 2, a click on row 3 must still show Targeting.
        row(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Targeting", pane())
    }
}
