/*
 * Covers the step-challenge screen. The first test points the page url at a mock server and checks
 * that the WebView loads it, gets an idTokenUpdated event and starts a file chooser. The second
 * points spike.api.url at a mock server with three queued replies and checks that the connection
 * is made once per activity. It also checks that reading steps sends the sign-in, session and
 * steps requests in that order. The third builds StepathlonViewModel directly with a recording
 * UseCase and checks state, handler calls and an effect. System properties are cleared and servers
 * shut down in finally blocks, so later tests see defaults.
 */
package com.telvidor.main.stepathlon

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.zenledor.model.SpikeStepsDataType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.sendAndRead
import remoteconfig.RemoteConfig
import stepathloneffects.StepathlonEffect
import stepathlonkit.OnLoadingStateChange
import stepathlonkit.RemoteConfigDataUpdated
import stepathlonkit.StepathlonState
import usecase.UseCase
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class StepathlonActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePageLoadsFromTheRemoteConfigAddressGetsTheIdTokenAndItsEventsReachTheViewModel() {
        val server = MockWebServer()
        val url = server.url("/stepathlon").toString()
        // The remoteconfig. prefix plus the key makes remote config return the mock url as the
        // page address.
        System.setProperty("remoteconfig.${StepathlonActivity.PAGE_URL_KEY}", url)
        try {
            val activity = Robolectric.buildActivity(StepathlonActivity::class.java).setup().get()
            val webView = activity.webView!!
            // The WebView is the content view's first child, not nested in a layout.
            assertSame(webView, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals(url, shadowOf(webView).lastLoadedUrl)

            // The token store is read off the main thread; nothing is stored, so the token is empty.
            val deadline = System.currentTimeMillis() + 5_000
            // Polls for up to 5 s until any JavaScript has been evaluated, since the token arrives
            // after a read on another thread.
            while (shadowOf(webView).lastEvaluatedJavascript == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                idle()
            }
            // The event carries a JSON object with an empty idToken and darkMode false.
            assertEquals(
                "window.dispatchEvent(new CustomEvent('idTokenUpdated', { detail: { data: {\"idToken\":\"\",\"darkMode\":false} } }));",
                shadowOf(webView).lastEvaluatedJavascript,
            )

            // The page asks for a file: the chooser's intent is started and the request is open.
            Thread.sleep(310)
            // Minimal chooser parameters; createIntent gives the GET_CONTENT image intent that the
            // activity is expected to start.
            val params = object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            }
            // The empty callback would receive the chosen files; it is never called here.
            shadowOf(webView).webChromeClient.onShowFileChooser(webView, {}, params)
            idle()
            assertEquals("image/*", shadowOf(activity).nextStartedActivityForResult.intent.type)
            assertEquals(StepathlonState(true, null, false), activity.viewModel.state)
        } finally {
            System.clearProperty("remoteconfig.${StepathlonActivity.PAGE_URL_KEY}")
            server.shutdown()
        }
    }

    @Test
    fun theHealthConnectionSignsInWithTheEnvironmentsKeyOnceAndReadsTheUsersSteps() = runBlocking {
        val server = MockWebServer()
        System.setProperty("spike.api.url", server.url("/").toString())
        // The replies are served in order: the access token, the session for the user, and the
        // steps with no entries.
        server.enqueue(MockResponse().setBody("""{"access_token":"t1"}"""))
        server.enqueue(MockResponse().setBody(
            """{"account_id":"a","application_id":"app","end_user_id":"e1","end_user_session_id":"s1","end_user_created":true}"""
        ))
        server.enqueue(MockResponse().setBody(
            """{"date_from":"2026-12-01","date_to":"2026-12-02","end_user_id":"e1","sources":[],"entries":[]}"""
        ))
        try {
            val activity = Robolectric.buildActivity(StepathlonActivity::class.java).setup().get()
            // Both calls pass the activity itself as the context.
            activity.createSpikeConnection(activity, "user-1")
            val connection = activity.spikeConnection!!
            // A second user id keeps the activity's connection.
            activity.createSpikeConnection(activity, "user-2")
            // The activity still holds the connection made for user-1.
            assertEquals(connection, activity.spikeConnection)

            val steps = connection.extractData(
                SpikeStepsDataType(), OffsetDateTime.parse("2026-12-01T00:00:00Z"), OffsetDateTime.parse("2026-12-02T00:00:00Z")
            )

            // Nothing stored picks the production environment's key.
            assertEquals("Bearer YOUR_SPIKE_AUTH_TOKEN", server.takeRequest().getHeader("Authorization"))
            // The session request names user-1, so the second call did not replace the connection.
            assertEquals("/sessions?customer_end_user_id=user-1", server.takeRequest().path)
            assertEquals("/data/steps?end_user_id=e1", server.takeRequest().path)
            // Only three requests, so sign-in ran once.
            assertEquals(3, server.requestCount)
            assertEquals(emptyList<Any>(), steps.entries)
        } finally {
            System.clearProperty("spike.api.url")
            server.shutdown()
        }
    }

    @Test
    fun actionsUpdateTheStateAndReachTheHandler() {
        val handled = mutableListOf<Any?>()
        // Each execute adds its input to handled and returns add's Boolean.
        val handler = object : UseCase(null) {
            override suspend fun execute(data: Any?): Any? = handled.add(data)
        }
        // The same handler fills both use-case parameters, so calls to either land in one list.
        val viewModel = StepathlonViewModel(RemoteConfig(), handler, handler)
        // Actions within 300 ms of the view model's creation are dropped.
        Thread.sleep(310)
        viewModel.setAction(OnLoadingStateChange(true))
        idle()
        // After OnLoadingStateChange(true), the state has no error and true as its last field.
        assertEquals(StepathlonState(false, null, true), viewModel.state)
        // The handler received the loading flag exactly once.
        assertEquals(listOf<Any?>(true), handled)

        // RemoteConfigDataUpdated emits an effect rather than changing the handler list.
        assertEquals(StepathlonEffect(12), sendAndRead({ viewModel.setAction(RemoteConfigDataUpdated) }) { viewModel.events.first() })
    }
}
