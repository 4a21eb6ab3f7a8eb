/*
 * Starts the in-app browser activity with or without a link extra and checks its controls. Without
 * a link it finishes at once, the more button shows the menu, and both the exit button and back
 * finish it. A story's web link, opened through the web link manager, starts it with the web view
 * on that page.
 */
package com.torsano.ui.link

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import oi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ri.WebLinkManager
import yi.WebLinkContext

@RunWith(RobolectricTestRunner::class)
class LinkActivityTest {
    private fun start(url: String?): Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LinkActivity::class.java)
        // A null url leaves the extra out, which is the case the activity closes on.
        url?.let { intent.putExtra("EXTRA_LINK_URL", it) }
        return Robolectric.buildActivity(LinkActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMenuOpensAndTheExitButtonClosesTheBrowser() {
        val activity = start("https://example.org/story")
        activity.findViewById<View>(R.id.more_button).performClick()
        assertTrue(activity.findViewById<View>(R.id.storyteller_more_menu).visibility == View.VISIBLE)

        activity.findViewById<View>(R.id.exit_button).performClick()
        // Idling runs anything the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutALinkTheBrowserClosesAtOnce() {
        assertTrue(start(null).isFinishing)
        // The same start with a link stays open, so the missing extra alone makes the activity
        // finish.
        assertFalse(start("https://example.org/story").isFinishing)
    }

    @Test
    fun aStorysWebLinkOpensTheBrowserOnItsPageAndBackClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Opening the link starts the activity through the application, and the started intent is
        // then used to build the activity.
        WebLinkManager(app).openWebLink("http://localhost/match", WebLinkContext("story"), false)
        val activity = Robolectric.buildActivity(LinkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The shadow records the URL the web view was last asked to load.
        assertEquals("http://localhost/match", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Back finishes the browser once the main looper has run.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
