/*
 * Each test starts the video player activity under Robolectric against a MockWebServer, whose
 * address goes into the "CMS" entry of the "settings" preferences before the activity starts, so
 * the view model's requests are answered by the queued responses in order. A test builds the
 * activity from an intent and takes its view model through ViewModelProvider. It then polls,
 * moving the main looper's clock on in 50 ms steps and sleeping real time between steps, because
 * work runs both off the main thread and on the looper. Responses are always queued before the
 * request that reads them.
 */
package com.telvidor.main.buildlab.ui.screens.video

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation9.IntentLauncher
import android.content.Intent
import app.video3.BlVideo
import app.video3.BlVideoPlaylist
import androidx.lifecycle.viewModelScope
import blvideo.BlVideoAction
import blvideo.BlVideoEffect
import kotlinx.coroutines.launch
import navigation.Destination
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The video player: a video card opens its activity, whose view model reads the video and the
 * videos of its tags from the CMS and plays it with the first of them up next.
 */
@RunWith(RobolectricTestRunner::class)
class BlVideoPlayerActivityTest {
    /**
     * A new server for each test instance; it is shut down after every test.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // Pending main-looper tasks run before the server closes.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun aVideoCardOpensThePlayerWithTheVideoAndItsRelatedOnes() {
        // The first body answers the request for video 7. The second answers the related list,
        // whose query names only videos-final, not team-fra.
        server.enqueue(MockResponse().setBody("""{"id":7,"title":"Final","titleUrlSegment":"final","tags":[{"id":1,"label":"videos-final"},{"id":2,"label":"team-fra"}]}"""))
        server.enqueue(MockResponse().setBody("""{"content":[{"id":7,"title":"Final"},{"id":8,"title":"Semi-final"}]}"""))
        // A plain ComponentActivity serves as the caller. Robolectric records the intent it starts
        // instead of launching it, and nextStartedActivity hands that intent back.
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        caller.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("CMS", server.url("/cms").toString()).commit()
        IntentLauncher(caller).openVideoPlayer(BlVideo(7L, null, listOf("videos-final")))
        val intent = shadowOf(caller).nextStartedActivity

        val activity = Robolectric.buildActivity(BlVideoPlayerActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[BlVideoViewModel::class.java]
        // At most 100 rounds, about 5 s of looper time, until the player state exists.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (viewModel.state.player != null) break
            Thread.sleep(10)
        }
        val player = viewModel.state.player!!
        assertEquals("Final", player.video.title)
        // The list holds 7 and 8. Seven is the video playing, so the item up next is 8.
        assertEquals(8L, player.currentItem!!.id)
        // takeRequest returns requests in the order they arrived, so the video is fetched before
        // its related list.
        assertEquals("/cms/content/tournament/VIDEO/en/7", server.takeRequest().path)
        assertEquals("/cms/content/tournament/VIDEO/en?pageSize=20&tagNames=videos-final&sort=desc", server.takeRequest().path)
    }

    @Test
    fun aVideoThatLoadsAfterAFailedOneClearsTheError() {
        server.enqueue(MockResponse().setBody("""{"id":7,"title":"Final","tags":[]}"""))
        server.enqueue(MockResponse().setBody("""{"content":[{"id":7,"title":"Final"},{"id":8,"title":"Semi-final"}]}"""))
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        caller.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("CMS", server.url("/cms").toString()).commit()
        // The destination goes in under Destination's class name as the extra key, the key the
        // activity reads it by.
        val intent = Intent(caller, BlVideoPlayerActivity::class.java).putExtra(Destination::class.java.name, BlVideo(7L, null, emptyList()))
        val activity = Robolectric.buildActivity(BlVideoPlayerActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[BlVideoViewModel::class.java]
        // Polls up to 300 rounds and returns without failing when time runs out, so the asserts
        // after it are the real check.
        val loaded = { title: String ->
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (viewModel.state.player?.video?.title == title) break
                Thread.sleep(10)
            }
        }
        loaded("Final")
        // A clicked video fails to load; five seconds later autoplay moves on to one that loads.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"id":7,"title":"Final replay","tags":[]}"""))
        // Real time moves past the 300 ms in which the view model drops actions, so the click is
        // handled.
        Thread.sleep(310)
        viewModel.dispatch(BlVideoAction.VideoClicked(9L))
        loaded("Final replay")
        assertEquals("Final replay", viewModel.state.player!!.video.title)
        // The failed click must not leave hasError set once the next load succeeds.
        assertFalse(viewModel.state.hasError)
    }

    @Test
    fun aFirstLoadThatFailsShowsTheError() {
        // Only a failure is queued, so the first load fails.
        server.enqueue(MockResponse().setResponseCode(500))
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        caller.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("CMS", server.url("/cms").toString()).commit()
        val intent = Intent(caller, BlVideoPlayerActivity::class.java).putExtra(Destination::class.java.name, BlVideo(7L, null, emptyList()))
        val viewModel = ViewModelProvider(Robolectric.buildActivity(BlVideoPlayerActivity::class.java, intent).setup().get())[BlVideoViewModel::class.java]
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (viewModel.state.hasError) break
            Thread.sleep(10)
        }
        // The loop only waits; this assert is the check.
        assertTrue(viewModel.state.hasError)
    }

    @Test
    fun sharingAPlaylistSharesItsWebPageWithTheVideoItOpenedAt() {
        // Whatever load the playlist starts fails; the share needs only the ids in the
        // destination.
        server.enqueue(MockResponse().setResponseCode(500))
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        caller.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("CMS", server.url("/cms").toString()).commit()
        val intent = Intent(caller, BlVideoPlayerActivity::class.java)
            .putExtra(Destination::class.java.name, BlVideoPlaylist(5L, 9L))
        val activity = Robolectric.buildActivity(BlVideoPlayerActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[BlVideoViewModel::class.java]
        val effects = mutableListOf<Any?>()
        // Collection starts before the action so that the effect is not missed. It runs in the
        // view model's scope and ends when that scope does.
        viewModel.viewModelScope.launch { viewModel.events.collect { effects += it } }
        // The view model takes no action in the first 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        // Real time is moved past the same window as well, so the clock the view model times it by
        // has no bearing.
        Thread.sleep(350)
        viewModel.dispatch(BlVideoAction.ShareClicked)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (effects.isNotEmpty()) break
            Thread.sleep(10)
        }
        // single() fails if the share produced no effect or more than one.
        val shared = effects.single() as BlVideoEffect.Share
        // Only the suffix is checked, leaving the host and path prefix free.
        assertTrue(shared.url.endsWith("/en/playlist/5?video_id=9"))
    }
}
