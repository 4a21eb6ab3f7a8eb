/*
 * Runs StoryPlayerViewModel on stories served by a MockWebServer and stored in
 * StoriesRepositoryImpl, whose per-widget lists outlive each test. Most tests fetch two stories,
 * of two pages and one page, under the widget id player-row. They build the view model from a
 * private ViewModelStore and hand it those stories, then drive navigation, captions, audio or
 * clearing. Some repository updates are seen only after a delay, so their checks poll with
 * waitFor. tearDown clears the store first, then empties both widget ids' stories, the saved page
 * statuses and the API holder.
 */
package app.stories.player2

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.playback.PlayableNavigation
import app.player.BaseMomentsViewModel
import com.bumptech.glide.W
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class StoryPlayerViewModelTest {

    /**
     * Queued responses are taken in order by the kit's requests.
     */
    private val server = MockWebServer()
    /**
     * Owning the store lets a test clear it and so end the view model's life on demand.
     */
    private val store = ViewModelStore()

    /**
     * Builds one page's JSON: a five-second image page whose closed captions default to the JSON
     * literal null.
     */
    private fun page(id: String, captions: String = "null") =
        """{"id":"$id","duration":5.0,"closedCaptions":$captions,"baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/$id.png"}]}}}"""

    /**
     * Story s1 has pages p1 and p2, and only p2 has a caption track; s2 has page p3.
     */
    private val body = """{"totalItems":2,"result":[
        {"id":"s1","title":"First","pages":[${page("p1")},${page("p2", "[{\"files\":[],\"language\":\"en\"}]")}]},
        {"id":"s2","title":"Second","pages":[${page("p3")}]}]}"""

    @Before
    fun setUp() {
        // The key is set before init so the API built there can use it.
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        store.clear()
        // Idles so work posted while the view model is cleared runs before the repository is
        // emptied.
        shadowOf(Looper.getMainLooper()).idle()
        StoriesRepositoryImpl.clearWidgetStories("player-row")
        StoriesRepositoryImpl.clearWidgetStories("story-entry")
        // The saved statuses are cleared inside a coroutine on IO, blocking until done.
        runBlocking(Dispatchers.IO) { StoriesRepositoryImpl.clearAllStoryPageStatuses() }
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    /**
     * Polls every 10 ms for up to 5 seconds and returns quietly on timeout; the assert after each
     * call reports a failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }

    /**
     * NewInstanceFactory calls the no-argument constructor, and the provider keeps one instance
     * per class in store, so a second call before clear() returns the same view model.
     */
    private fun fetchedPlayer(): StoryPlayerViewModel = runBlocking {
        server.enqueue(MockResponse().setBody(body))
        StoriesRepositoryImpl.fetchStories(BlazeDataSourceType.Labels("news"), broadcasterId = "player-row")
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[StoryPlayerViewModel::class.java]
        viewModel.widgetId = "player-row"
        // The player gets the stories just stored under player-row.
        viewModel.initiateRepository(BlazeStoriesAdsConfigType.EVERY_X_STORIES, StoriesRepositoryImpl.getStories("player-row").map { W(it) })
        viewModel
    }

    @Test
    fun theWidgetsStoriesArePlayedPageByPageAndAPlayedPageIsSeen() {
        val viewModel = fetchedPlayer()

        assertEquals(listOf("s1", "s2"), viewModel.playlistsFlow.value.map { it.playlistId })
        // Pages of all stories are flattened in order: p1 and p2 from s1, then p3 from s2.
        assertEquals(listOf("p1", "p2", "p3"), viewModel.playablesState.value.map { it.itemId })

        viewModel.broadcasterId = "player-row"
        viewModel.selectedPlaylistId = "s1"
        // The player starts on p1 and the forward navigation moves it to p2.
        viewModel.moveToPage(viewModel.playablesState.value[0], EventNavigationDirection.FORWARD)
        viewModel.navigate(PlayableNavigation.FORWARD)

        assertEquals("p2", viewModel.currentPlayable()?.itemId)
        assertEquals("p2", viewModel.getSelectedPlaylist()?.lastPlayingPlayable?.itemId)
        waitFor { StoriesRepositoryImpl.getStories("player-row")[0].pages[1].isRead == true }
        assertTrue(StoriesRepositoryImpl.getStories("player-row")[0].pages[1].isRead == true)
        // The stored story opens again at the page played last; the widget starts at the story.
        waitFor { StoriesRepositoryImpl.getStories("player-row")[0].lastPlayedPageIndex == 1 }
        assertEquals(1, StoriesRepositoryImpl.getStories("player-row")[0].lastPlayedPageIndex)
        // 0 is s1's position among the widget's stories.
        assertEquals(0, StoriesRepositoryImpl.storyIndexes.value["player-row"])
    }

    @Test
    fun theCaptionsToggleTurnsAPagesCaptionsOnAndOffOnlyWhenItHasThem() {
        val viewModel = fetchedPlayer()
        viewModel.selectedPlaylistId = "s1"
        // first is p1, without captions; second is p2, with them.
        val (first, second) = viewModel.playablesState.value.map { (it.itemType as Playable.PlayableStoryPage).page }
        // The player is moved to p2, the page that has captions.
        viewModel.moveToPage(viewModel.playablesState.value[1], EventNavigationDirection.FORWARD)

        // Toggling twice turns p2's captions on and then off.
        viewModel.onClosedCaptionsChanged(second)
        assertTrue(second.isSelected)
        assertEquals(true, viewModel.captionsEnabled)
        viewModel.onClosedCaptionsChanged(second)
        assertFalse(second.isSelected)

        // p1 has no caption track, so the toggle leaves it unselected and captions off.
        viewModel.onClosedCaptionsChanged(first)
        assertFalse(first.isSelected)
        assertEquals(false, viewModel.captionsEnabled)
    }

    @Test
    fun aMuteOnAPlayingPageIsTrackedAsAnAudioEvent() {
        val viewModel = fetchedPlayer()
        viewModel.selectedPlaylistId = "s1"
        viewModel.moveToPage(viewModel.playablesState.value[0], EventNavigationDirection.FORWARD)
        val audio = CopyOnWriteArrayList<AnalyticsEvent>()
        // Only AUDIO events are kept.
        val tracking = CoroutineScope(Dispatchers.Unconfined).launch {
            BaseMomentsViewModel.analyticsEvents.collect { if (it.actionName == EventActionName.AUDIO) audio += it }
        }

        viewModel.onAudioStateChanged(true)
        // The collector is cancelled right after the call, so the event is expected to be recorded
        // by the time onAudioStateChanged returns.
        tracking.cancel()

        assertTrue(viewModel.isMuted.value)
        // The mute state travels on the event's story part.
        assertEquals(listOf(AudioState.MUTE), audio.map { it.story?.muteState })
    }

    @Test
    fun aClosedWidgetPlayerDropsTheWidgetsStoriesOnlyWhenToldToClearOnDismiss() {
        fetchedPlayer()
        // Clearing ends the player; by default the widget's two stories stay stored.
        store.clear()
        assertEquals(2, StoriesRepositoryImpl.getStories("player-row").size)

        // A fresh instance, since the store was cleared; with the flag set, clear() drops
        // player-row's stories.
        fetchedPlayer().clearOnDismiss = true
        store.clear()
        assertEquals(0, StoriesRepositoryImpl.getStories("player-row").size)
    }

    @Test
    fun aPlayerOpenedOnAStoryItsEntryDoesNotStoreFetchesThatStoryAlone() {
        // The only story, s9, has the single page p9.
        server.enqueue(MockResponse().setBody("""{"totalItems":1,"result":[{"id":"s9","title":"Alone","pages":[${page("p9")}]}]}"""))
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[StoryPlayerViewModel::class.java]
        viewModel.broadcasterId = "story-entry"
        // With an entry story set, the player fetches that story by id rather than reading the
        // widget's stored list.
        viewModel.entryPlaylistId = "s9"

        viewModel.loadStories(BlazeStoriesAdsConfigType.EVERY_X_STORIES)

        // The request goes to the by-id stories endpoint; its query is not checked.
        assertTrue(server.takeRequest().path!!.startsWith("/v1.3/Stories/Ids?"))
        // The load finishes asynchronously, so the state is polled before it is checked.
        waitFor { viewModel.playablesState.value.isNotEmpty() }
        assertEquals(listOf("s9"), viewModel.playlistsFlow.value.map { it.playlistId })
        assertEquals(listOf("p9"), viewModel.playablesState.value.map { it.itemId })
    }
}
