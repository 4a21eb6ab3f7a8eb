/*
 * Covers the host side of two players. The first test fetches one story from a MockWebServer
 * through the stories SDK's repository, opens StoriesPlayerActivity on it and sends the
 * package-scoped force pause and resume broadcasts. It checks the view model's paused flag, the
 * forced-playback analytics events, and that a resume after the activity is destroyed no longer
 * unpauses it. The second builds a MomentsFragmentDelegate subclass over a plain activity,
 * prepares an MP4 item with its video manager factory, and checks the media item id and that
 * muting zeroes the volume. tearDown clears the SDK's static story state, the API holder and the
 * server.
 */
package app.playback

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import content.show.PlayableItem
import content.show.PlayerPlaceholderModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Test
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerActivity
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import sdk.BlazeSdkHolder
import storyplayer.StoryPlayerArgs
import testing.await
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Calls through to the base handling first, then records each forced pause or play with its flag
 * as text.
 */
class RecordingPlayerViewModel : BaseMomentsViewModel() {
    val events = mutableListOf<String>()

    override fun onForcedPause(isForcedPause: Boolean) {
        super.onForcedPause(isForcedPause)
        events += "pause $isForcedPause"
    }

    override fun onForcedPlay(isForcedPlay: Boolean) {
        super.onForcedPlay(isForcedPlay)
        events += "play $isForcedPlay"
    }
}

/**
 * A subclass that adds nothing, with the activity serving as context, lifecycle owner and
 * view-model store.
 */
private class TestPlayerView(context: Context, owner: LifecycleOwner, store: ViewModelStoreOwner) :
    MomentsFragmentDelegate(context, owner, store)

@RunWith(RobolectricTestRunner::class)
class PlayerBroadcastReceiversTest {

    /**
     * JUnit 4 creates a new test-class instance per test method, so each test gets its own server,
     * which tearDown shuts down.
     */
    private val server = MockWebServer()

    /**
     * setPackage limits delivery to this app's receivers, and idling runs the receivers
     * Robolectric dispatches on the main looper before the caller checks state.
     */
    private fun send(activity: ComponentActivity, action: String) {
        activity.sendBroadcast(Intent(action).setPackage(activity.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Story lists and page statuses live in static repository state keyed by the row id, so
        // they would otherwise reach the next test.
        StoriesRepositoryImpl.clearWidgetStories("row-9")
        runBlocking(Dispatchers.IO) { StoriesRepositoryImpl.clearAllStoryPageStatuses() }
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun theHostPausesAndResumesTheOpenStoriesPlayerUntilItCloses() {
        // A stories row's story from a local server, opened in the stories player.
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
        // The single enqueued response answers the fetch below, and its page image URL points back
        // at the same server.
        server.enqueue(MockResponse().setBody("""{"totalItems":1,"result":[{"id":"s1","title":"First","pages":[{"id":"p1",
            "duration":30.0,"interaction":null,"baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"${server.url("/p1.png")}"}]}}}]}]}"""))
        // The broadcaster id row-9 matches the ids passed in StoryPlayerArgs and cleared in
        // tearDown.
        runBlocking { StoriesRepositoryImpl.fetchStories(BlazeDataSourceType.Labels("news"), broadcasterId = "row-9") }
        val app = RuntimeEnvironment.getApplication()
        StoriesPlayerActivity.start(app, StoryPlayerArgs(null, "row-9", "row-9", "news", null, EventStartTrigger.WIDGET,
            BlazeStoriesAdsConfigType.EVERY_X_STORIES, "s1"))
        // Under Robolectric, start only records the intent. Taking it from the application shadow
        // lets buildActivity create the player with the same extras.
        val controller = Robolectric.buildActivity(StoriesPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        val viewModel = activity.p!!.viewModel
        // Waits until the player reports page p1 as current, so the broadcasts act on a page that
        // is showing.
        await { viewModel.currentPlayable()?.itemId == "p1" }
        val events = CopyOnWriteArrayList<EventActionName>()
        // An Unconfined collector starts at once and is resumed on whichever thread emits.
        // CopyOnWriteArrayList keeps the appends and the later filter from clashing.
        val tracking = CoroutineScope(Dispatchers.Unconfined).launch {
            BaseMomentsViewModel.analyticsEvents.collect { events += it.actionName }
        }

        send(activity, "force_pause_running_player")
        assertTrue(viewModel.isPlaybackPaused)
        // The repeated pause while already paused is what the event check below expects to produce
        // nothing.
        send(activity, "force_pause_running_player")
        send(activity, "force_resume_running_player")
        assertFalse(viewModel.isPlaybackPaused)
        // A second pause changes nothing, so it sends no second event.
        assertEquals(listOf(EventActionName.FORCED_PLAYBACK_PAUSE, EventActionName.FORCED_PLAYBACK_PLAY),
            events.filter { it == EventActionName.FORCED_PLAYBACK_PAUSE || it == EventActionName.FORCED_PLAYBACK_PLAY })

        // Closed (its pause stopped the page), the player no longer takes the host's resume.
        controller.pause().stop().destroy()
        send(activity, "force_resume_running_player")
        assertTrue(viewModel.isPlaybackPaused)
        // analyticsEvents belongs to the class, not the instance, so the collector must be
        // cancelled or it keeps listening into later tests.
        tracking.cancel()
    }

    @Test
    fun theViewsFactoryBuildsTheMediaPlayerThatPlaysAVideoItem() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        BlazeSDK.application = activity.application
        val player = TestPlayerView(activity, activity, activity)
        player.initViewModel(RecordingPlayerViewModel::class.java, "entry-2")
        val viewModel = player.viewModel
        // Hands the view model the factory the delegate exposes, so preparing an item builds a
        // real media player.
        viewModel.playerFactory = player.videoManagerFactory
        val item = PlayableItem(
            itemId = "moment-1",
            itemType = Playable.PlayablePlaceholder(PlayerPlaceholderModel(false) {}),
            content = PlayableItem.Content.Video.Mp4("https://videos.invalid/moment-1.mp4", null, null, null),
        )

        // The assertions that follow do not wait, so the player must exist as soon as this
        // returns.
        viewModel.basePrepareMediaFor(item)

        assertNotNull(viewModel.player)
        val media = viewModel.player!!.player
        assertEquals("moment-1", media.currentMediaItem?.mediaId)
        viewModel.setMuted(true)
        assertEquals(0f, media.volume)
        // Destroying the activity and idling runs its teardown before the next test starts.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
