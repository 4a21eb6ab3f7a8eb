/*
 * Tests the moments player view model and the moments repository against a mock Blaze server. Each
 * test points the SDK holder at the server, enqueues a two-moment body and calls
 * MomentsRepository.getMoments. It then polls until the view model's playables or the repository
 * reflect the result. The repository, its analytics flow and the SDK's database are global state.
 * tearDown drains the main looper, then clears viewed and liked moments, deletes the
 * moments_viewed table's rows and drops the API holder.
 */
package app.moments.analytics

import android.os.Looper
import app.player.BaseMomentsViewModel
import app.moments2.MomentsRepository
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import content.show.PlayableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MomentsPlayerViewModelTest {

    private val server = MockWebServer()

    /**
     * m1 is a 5-second image and m2 an 8-second video. Each moment's layer item URL, not its
     * poster, becomes the playable's content.
     */
    private val body = """{"totalItems":2,"result":[
        {"id":"m1","title":"One","duration":5.0,"poster":{"url":"https://cdn.test/m1.jpg"},
         "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/m1.png"}]}}},
        {"id":"m2","title":"Two","duration":8.0,"poster":{"url":"https://cdn.test/m2.jpg"},
         "baseLayer":{"type":"VIDEO","layerGroup":{"items":[{"url":"https://cdn.test/m2.mp4"}]}}}]}"""

    @Before
    fun setUp() {
        // The key appears as the ApiKey query parameter of every request asserted below.
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Pending main-thread work runs before the shared state is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        MomentsRepository.clearAllMomentsViewed()
        MomentsRepository.clearAllMomentsLiked()
        // The delete runs on the IO dispatcher. The safe calls make it do nothing when no database
        // was created.
        runBlocking(Dispatchers.IO) { BlazeDatabase.instance()?.openHelper?.writableDatabase?.execSQL("DELETE FROM moments_viewed") }
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    /** The view model's work runs on the IO dispatcher: waits up to five seconds for it. */
    private fun waitFor(done: () -> Boolean) {
        // Only sleeps, never pumps the main looper; on timeout it returns without failing.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }

    /**
     * Returns the current playables even if the count was not reached, leaving the caller's
     * assertion to fail.
     */
    private fun playablesOf(viewModel: MomentsPlayerViewModel, count: Int): List<PlayableItem> {
        waitFor { viewModel.playablesState.value.size == count }
        return viewModel.playablesState.value
    }

    @Test
    fun theMomentsFetchedForThePlayersEntryArePlayedAndALikeIsSent() = runBlocking {
        // broadcasterId is set to the same entry id that is passed to getMoments below.
        val viewModel = MomentsPlayerViewModel().apply { broadcasterId = "entry-1" }
        server.enqueue(MockResponse().setBody(body))

        MomentsRepository.getMoments(BlazeDataSourceType.Labels("sport"), "entry-1", "entry-1", false, false)

        // A Labels source becomes the Moments/Labels path with the labels value in the query.
        assertEquals("/v1.3/Moments/Labels?ApiKey=key-1&labels=sport", server.takeRequest().path)
        val playables = playablesOf(viewModel, 2)
        assertEquals(listOf("m1", "m2"), playables.map { it.itemId })
        // The image content pairs m1's layer URL with its 5.0-second duration.
        assertEquals(PlayableItem.Content.Image("https://cdn.test/m1.png", 5.0), playables[0].content)

        // An empty response is queued to answer the like request.
        server.enqueue(MockResponse())
        val moment = (playables[1].itemType as Playable.PlayableMoment).moment
        // The flag is set before the toggle, and the request's isLiked=true matches it.
        moment.isLiked = true
        viewModel.onLikeToggled(moment)

        // Waits up to five seconds; a null here fails the test.
        val like = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", like.method)
        assertEquals("/v1.3/Moments/m2/Like?ApiKey=key-1&isLiked=true", like.path)
    }

    @Test
    fun aLabelsPriorityIsSentAsOneCommaSeparatedList() = runBlocking {
        server.enqueue(MockResponse().setBody(body))
        val priority = listOf(BlazeDataSourceType.LabelExpression("final"), BlazeDataSourceType.LabelExpression("pool-a"))

        MomentsRepository.getMoments(BlazeDataSourceType.Labels("sport", labelsPriority = priority), "entry-3", "entry-3", false, false)

        // The two expressions are joined with a comma, which the URL encodes as %2C.
        assertEquals("/v1.3/Moments/Labels?ApiKey=key-1&labels=sport&labelsPriority=final%2Cpool-a", server.takeRequest().path)
    }

    @Test
    fun aMomentsExitReportsTheShareOfItPlayed() = runBlocking {
        val viewModel = MomentsPlayerViewModel().apply { broadcasterId = "entry-4" }
        server.enqueue(MockResponse().setBody(body))
        MomentsRepository.getMoments(BlazeDataSourceType.Labels("sport"), "entry-4", "entry-4", false, false)
        val (first, second) = playablesOf(viewModel, 2)
        // The video moment (8 s) played to 4 s, then the user goes back to the first.
        viewModel.changeMoment(second, EventNavigationDirection.FORWARD)
        // The pair is position and length in milliseconds, so 4000 of 8000 is 50 percent played.
        viewModel.playbackProgress.value = 4000L to 8000L
        val exits = CopyOnWriteArrayList<AnalyticsEvent>()
        // Dispatchers.Unconfined starts collecting at once, so the collector is subscribed before
        // the backward change emits its exit event. The thread-safe list can take additions from
        // whichever thread emits.
        val tracking = CoroutineScope(Dispatchers.Unconfined).launch {
            BaseMomentsViewModel.analyticsEvents.collect { if (it.actionName == EventActionName.MOMENT_EXIT) exits += it }
        }

        viewModel.changeMoment(first, EventNavigationDirection.BACKWARD)
        // Cancelling stops collection, so only the exit events of this one change are counted.
        tracking.cancel()

        // Exactly one exit event is expected, carrying 50.
        assertEquals(listOf(50), exits.map { it.momentsProps?.percentagePlayed })
    }

    @Test
    fun aViewedMomentIsReadKeptForTheSyncAndGoesLastWhenTheEntryIsOrderedByReadStatus() = runBlocking {
        // The application is set before the fetch, so the SDK database used below can be created.
        BlazeSDK.application = RuntimeEnvironment.getApplication()
        val viewModel = MomentsPlayerViewModel().apply { broadcasterId = "entry-2" }
        server.enqueue(MockResponse().setBody(body))
        MomentsRepository.getMoments(BlazeDataSourceType.Ids(listOf("m1", "m2")), "entry-2", "entry-2", false, true)
        val first = playablesOf(viewModel, 2)[0]

        viewModel.changeMoment(first, EventNavigationDirection.FORWARD)
        assertEquals(first, viewModel.currentPlayable())
        // The read flag is set asynchronously.
        waitFor { first.isRead == true }
        assertTrue(first.isRead == true)
        // The viewed moment waits in the kit's database for the activity sync to send it.
        val viewed = { runBlocking(Dispatchers.IO) { BlazeDatabase.instance()!!.momentsViewedDao.getViewed().map { it.momentId } } }
        waitFor { viewed().isNotEmpty() }
        assertEquals(listOf("m1"), viewed())

        server.enqueue(MockResponse().setBody(body))
        // The body again lists m1 before m2, and this fetch's third argument is true.
        MomentsRepository.getMoments(BlazeDataSourceType.Ids(listOf("m1", "m2")), "entry-2", "entry-2", true, true)

        // The stored list for entry-2 now puts the unread m2 before the read m1.
        assertEquals(listOf("m2", "m1"), MomentsRepository.getMoments("entry-2").map { it.id })
        assertEquals(listOf(false, true), MomentsRepository.getMoments("entry-2").map { it.isRead })
    }
}
