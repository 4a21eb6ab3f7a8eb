/*
 * Drives the player's view model through Robolectric activities against two local servers. One is
 * an HTTPS MockWebServer that answers the Playback API paths and serves the tone audio; the other
 * is a plain server that answers the CMS content path. Setup trusts the HTTPS server's certificate
 * process-wide and points catalog lookups at it through a system property, and teardown releases
 * the player before undoing both. Each test builds an activity, takes its view model from the
 * activity's factory and collects its events into a list. It then sends actions more than 300 ms
 * apart and steps the main looper until the state or events settle.
 */
package com.telvidor.main.video_brightcove

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.media3.common.Player
import androidx.lifecycle.ViewModelProvider
import app.brightcove.player.BrightcoveVideoPlayerState
import app.brightcove.player.CallbackItem
import app.brightcove.player.InitialisePlayer
import app.video3.BlVideo
import brightcove.ReleasePlayer
import com.calbeto.adk.RealTimeAudioTrack
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.Destination
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import testing.wav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * The Brightcove player's view model as the video screen (BlVideoPlayerActivity) drives it:
 * InitialisePlayer looks the CMS video's media id up in the catalog (the Playback API, here a
 * local HTTPS server), and the source it picks plays in ExoPlayer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class BrightcoveVideoPlayerViewModelTest {
    @get:org.junit.Rule
    val localCms = testing.LocalCms()

    /**
     * Serves the Playback API and the media over HTTPS; its requestCount shows how many catalog
     * lookups a test caused.
     */
    private val server = MockWebServer()
    /**
     * Answers CMS content for the video screen; only the first test gives it a dispatcher, and
     * stop shuts it down after every test.
     */
    private val cms = MockWebServer()
    /**
     * Holds every event the view model emits, in order, so tests can compare the exact list.
     */
    private val events = CopyOnWriteArrayList<Any?>()
    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so the collector only makes
     * progress when the looper is idled; stop cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept so stop can restore the process-wide default after start swaps in a factory that trusts
     * the local certificate.
     */
    private lateinit var defaultSocketFactory: SSLSocketFactory
    private lateinit var viewModel: BrightcoveVideoPlayerViewModel

    @Before
    fun start() {
        // One self-signed certificate covers both local names, so the HTTPS URLs the server hands
        // out match whether they carry the host name or the address.
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .build()
        // The false argument means the server does not tunnel through a proxy.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        // HttpsURLConnection's default is global, so from here every HTTPS connection in the
        // process trusts only this certificate until stop restores the saved factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory()
        )
        // Routes by path. The tone video lists three sources: a plain-http URL first, an MP4
        // container second, and third the HTTPS HLS-typed URL the first test expects to play. The
        // gone video's only source points at a path that falls to 404, and any other video id,
        // such as missing, gets 404 from the catalog.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/playback/v1/accounts/YOUR_ACCOUNT_ID/videos/tone" -> MockResponse().setBody(
                    """{"id": "tone", "sources": [
                        {"src": "http://${server.hostName}:${server.port}/tone.wav", "type": "application/x-mpegURL"},
                        {"src": "${server.url("/tone.mp4")}", "container": "MP4"},
                        {"src": "${server.url("/tone.wav")}", "type": "application/x-mpegURL"}]}"""
                )
                "/playback/v1/accounts/YOUR_ACCOUNT_ID/videos/gone" -> MockResponse().setBody(
                    """{"id": "gone", "sources": [{"src": "${server.url("/gone.wav")}", "type": "application/x-mpegURL"}]}"""
                )
                "/tone.wav" -> MockResponse().setBody(Buffer().write(wav()))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Catalog lookups take their base URL from this property, so they land on the local
        // server.
        System.setProperty("brightcove.playback.url", server.url("/playback/v1").toString())
    }

    /** The view model of [activity], built by its view-model factory. */
    private fun playerOf(activity: ComponentActivity) {
        // ViewModelProvider uses the activity's default factory, so the view model is built with
        // whatever that activity wires in.
        viewModel = ViewModelProvider(activity)[BrightcoveVideoPlayerViewModel::class.java]
        scope.launch { viewModel.events.collect { events.add(it) } }
        // Idling runs the launched collector, so it is already collecting before the test sends
        // any action.
        idle()
    }

    /** The view model as MainActivity's factory builds it; an action it is handed runs at once. */
    private fun fromMainActivity() {
        playerOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // It drops an action within 300 ms of the last one it handled.
        Thread.sleep(310)
    }

    @After
    fun stop() {
        // Every test calls playerOf, so the lateinit view model is set by now.
        viewModel.releasePlayer()
        // The screen's effects answer the release on Compose's main dispatcher, which outlives the test.
        idle()
        cms.shutdown()
        scope.cancel()
        System.clearProperty("brightcove.playback.url")
        // Undoes the process-wide trust change from start, so later test classes get the platform
        // default again.
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val state get() = viewModel.state as BrightcoveVideoPlayerState

    /** Runs the main looper in steps of 10 ms, as time passes, until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        var steps = 0
        // Runs at most 1000 steps, each 10 ms of looper time plus 10 ms of real time, so about ten
        // seconds; if the condition never holds it returns anyway and the assertions after it
        // fail.
        while (!condition() && steps++ < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The real sleep lets the servers' threads and other background work move on between
            // steps.
            Thread.sleep(10)
        }
    }

    @Test
    fun theVideoScreenPlaysItsCmsVideoFromTheCatalogToItsEndAndReleasesIt() {
        // The screen asks the CMS for video 7 and gets media id tone; any other CMS path gets
        // empty content.
        cms.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/cms/content/tournament/VIDEO/en/7" -> MockResponse().setBody("""{"id":7,"title":"Final","mediaId":"tone","tags":[]}""")
                else -> MockResponse().setBody("""{"content":[]}""")
            }
        }
        // What an earlier test left on Compose's main dispatcher would hold the screen's effects.
        testing.runComposeDispatch()
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The screen takes its CMS base URL from this stored setting, so it reads from the local
        // CMS server.
        caller.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("CMS", cms.url("/cms").toString()).commit()
        // The video reaches the screen as a BlVideo stored under the Destination class name.
        val intent = Intent(caller, BlVideoPlayerActivity::class.java).putExtra(Destination::class.java.name, BlVideo(7L, null, emptyList()))
        // The screen hands the video's media id to the player's view model.
        playerOf(Robolectric.buildActivity(BlVideoPlayerActivity::class.java, intent).setup().get())
        runUntil { state.player != null }
        val player = state.player!!
        // The third source was chosen: its HTTPS URL, not the plain-http one listed first or the
        // MP4 one.
        assertEquals("https://${server.hostName}:${server.port}/tone.wav", player.currentMediaItem?.localConfiguration?.uri.toString())

        runUntil { events.isNotEmpty() }
        // Exactly one event arrives, a metadata update with no error callback, and by then
        // playback has reached its end.
        assertEquals(listOf(CallbackItem.MediaMetadataUpdate), events)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertFalse(state.error)

        // Lets the 300 ms window since the last handled action pass, so ReleasePlayer is not
        // dropped.
        Thread.sleep(310)
        viewModel.setAction(ReleasePlayer)
        runUntil { state.player == null }
        assertNull(state.player)
    }

    @Test
    fun aVideoTheCatalogDoesNotHaveEndsLoadingWithAnErrorAndIsNotAskedForAgain() {
        fromMainActivity()
        viewModel.setAction(InitialisePlayer("missing"))
        runUntil { events.isNotEmpty() }
        // The catalog's 404 becomes ShowVideoError rather than a player error callback, and no
        // player is built.
        assertEquals(listOf(ShowVideoError), events)
        assertFalse(state.isLoading)
        assertNull(state.player)

        Thread.sleep(310)
        viewModel.setAction(InitialisePlayer("missing"))
        // Idling, a real 200 ms pause and idling again give any repeat lookup time to reach the
        // server; the request count of one shows that none did.
        idle()
        Thread.sleep(200)
        idle()
        assertEquals(1, server.requestCount)
        assertTrue(events.size == 1)
    }

    @Test
    fun aSourceThePlayerCannotLoadShowsTheErrorContent() {
        fromMainActivity()
        viewModel.setAction(InitialisePlayer("gone"))
        runUntil { events.isNotEmpty() }
        // The catalog lookup succeeds but the source itself 404s, so the player reports an error
        // and is left idle.
        assertEquals(listOf(CallbackItem.Error), events)
        assertTrue(state.error)
        assertEquals(Player.STATE_IDLE, state.player!!.playbackState)
    }
}
