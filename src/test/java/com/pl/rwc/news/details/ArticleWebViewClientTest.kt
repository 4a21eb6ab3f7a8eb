/*
 * Builds an ArticleWebViewClient for a bare web view and an unattached NewsDetailsFragment. It
 * checks that the client handles a link's loading itself, even when no installed activity can open
 * the link.
 */
package com.pl.rwc.news.details

import android.app.Activity
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An article's links open outside its web view. */
@RunWith(RobolectricTestRunner::class)
class ArticleWebViewClientTest {

    @Test
    fun `a link that no installed app opens leaves the article shown`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With activity checking on, Robolectric makes startActivity throw when no activity
        // matches the intent. The link here therefore has nowhere to open.
        shadowOf(activity.application).checkActivities(true)
        val webView = WebView(activity)
        // A true result means the web view does not navigate to the link, so the article stays
        // loaded.
        assertTrue(ArticleWebViewClient(webView, NewsDetailsFragment()).shouldOverrideUrlLoading(webView, "https://www.example.com/tickets"))
    }
}
