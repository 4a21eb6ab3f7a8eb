/*
 * Tests the video player view model against a local server that answers the SDK's API calls. setUp
 * points the SDK at the server, and each test queues a JSON response. VideoRepository.getVideos
 * then fills a data source keyed by playlist-1, which the view model reads through its
 * broadcasterId. The view model's work is asynchronous, so tests poll with waitFor before
 * asserting. tearDown drains the main looper and resets the shared repository, API and
 * configuration, because these live in objects that outlive a single test.
 */
package videos.player

import android.os.Looper
import app.config2.AppConfigRepository
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.init.VideoCacheStore
import app.session.AppLifecycleObserver
import blaze.player.VideoManagerFactory
import java.nio.file.Files
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfiguration
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedAdsFrequency
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPercentagesConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.VideosSequenceConfig
import configuration.AppConfiguration
import externalcontent.Ima
import java.util.Date
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorReason
import content.show.PlayableItem
import app.videos.VideosOverlayVisibilityState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewModelTest {

    private val server = MockWebServer()

    /**
     * Two videos: v1 is a 30 s HLS video with a call to action, and v2 a 6 s image with none; the
     * first test checks that each becomes the matching playable content.
     */
    private val body = """{"totalItems":2,"result":[
        {"id":"v1","title":"One","duration":30.0,"poster":{"url":"https://cdn.test/v1.jpg"},"lastViewedMs":0.0,
         "cta":{"actionHandleType":"WEB","text":"Watch","url":"https://site.test/v1","backgroundColor":"#000000FF","textColor":"#FFFFFFFF"},
         "baseLayer":{"type":"VIDEO","layerGroup":{"items":[{"url":"https://cdn.test/v1.m3u8","bitRate":800.0}]}}},
        {"id":"v2","title":"Two","duration":6.0,"poster":{"url":"https://cdn.test/v2.jpg"},"lastViewedMs":0.0,
         "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v2.png"}]}}}]}"""

    @Before
    fun setUp() {
        // This key appears as the ApiKey query parameter in the recorded request path.
        BlazeSDK.apiKey = "key-1"
        BlazeSDK.application = RuntimeEnvironment.getApplication()
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // Removing the data source keeps one test's playlist-1 videos from reaching the next.
        VideoRepository.removeDataSource("playlist-1")
        BlazeSdkHolder.blazeApi = null
        AppConfigRepository.appConfiguration = null
        server.shutdown()
    }

    /** The view model's work runs on the IO dispatcher: waits up to five seconds for it. */
    private fun waitFor(done: () -> Boolean) {
        // Polls every 10 ms and returns quietly at the deadline, so a condition still false shows
        // up as the assertion after it failing.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }

    @Test
    fun theServedVideosArePlayedAndAVideoWatchedToItsEndIsRecordedAsViewed() = runBlocking {
        val viewModel = VideoPlayerViewModel().apply { broadcasterId = "playlist-1" }
        server.enqueue(MockResponse().setBody(body))

        VideoRepository.getVideos(BlazeDataSourceType.Ids(listOf("v1", "v2")), "playlist-1", null, false, false)

        // takeRequest blocks until the request arrives, so this also waits for getVideos to reach
        // the server; the ids are comma-joined and URL-encoded.
        assertEquals("/v1.3/Videos/Ids?ApiKey=key-1&ids=v1%2Cv2", server.takeRequest().path)
        waitFor { viewModel.playablesState.value.size == 2 }
        val playables = viewModel.playablesState.value
        assertEquals(listOf("v1", "v2"), playables.map { it.itemId })
        assertEquals(listOf(0, 1), playables.map { it.index })
        // The bitrate 800.0 from the JSON becomes 800.0f, and the poster comes from v1's own
        // poster URL.
        assertEquals(
            PlayableItem.Content.Video.Hls("https://cdn.test/v1.m3u8", "https://cdn.test/v1.jpg", 800.0f, null),
            playables[0].content
        )
        // The image playable carries the image URL and the 6.0 duration from the JSON.
        assertEquals(PlayableItem.Content.Image("https://cdn.test/v2.png", 6.0), playables[1].content)

        viewModel.playItem(playables[0])
        assertEquals(playables[0], viewModel.currentPlayable())
        assertTrue(viewModel.hasCta())

        // Half way the playhead is kept; at its end the video is read and its row is written.
        viewModel.playbackProgress.value = 15000L to 30000L
        // The progress value is a position-to-duration pair in ms; the poll waits for 15000 to
        // reach v1's cached entry.
        waitFor { VideoRepository.getCachedVideos("playlist-1")[0].lastViewedMs == 15000f }
        assertEquals(15000f, VideoRepository.getCachedVideos("playlist-1")[0].lastViewedMs)
        // Equal position and duration count as the end of the video.
        viewModel.playbackProgress.value = 30000L to 30000L
        waitFor { VideoRepository.getCachedVideos("playlist-1")[0].isRead }
        val stored = VideoRepository.getCachedVideos("playlist-1")
        assertEquals(listOf(true, false), stored.map { it.isRead })
        // Polls the list fetched above, so the reset must land on those same cached objects.
        waitFor { stored[0].lastViewedMs == 0f }
        assertEquals(0f, stored[0].lastViewedMs)
        // Room keeps its queries off the main thread.
        val counts = withContext(Dispatchers.IO) {
            val dao = BlazeDatabase.instance()!!.getVideosViewedDao()
            listOf(dao.countById("v1"), dao.countById("v2"))
        }
        assertEquals(listOf(1, 0), counts)
    }

    /**
     * Three ad videos, a1 to a3, each with its own IMA tag URL, so the placed tags show which
     * positions got an ad.
     */
    private val adVideos = (1..3).joinToString(",", """{"result":[""", "]}") {
        """{"id":"a$it","title":"Ad $it","duration":6.0,"poster":{"url":"https://cdn.test/a$it.jpg"},
           "adInfo":{"type":"IMA","adTagUrl":"https://ads.test/tag$it"},
           "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/a$it.png"}]}}}"""
    }

    /**
     * Installs an ads configuration whose single entry is live from a day ago to a day ahead. It
     * then loads the three ad videos into playlist-1 and returns, for each position, the IMA tag
     * URL attached there or null.
     */
    private fun adTagsPlaced(sequence: VideosSequenceConfig): List<String?> = runBlocking {
        val day = 86_400_000L
        val live = AdsConfig.Videos(Date(System.currentTimeMillis() - day), Date(System.currentTimeMillis() + day), sequence)
        AppConfigRepository.appConfiguration = AppConfiguration(adsConfiguration = AdsConfiguration(listOf(live)))
        val viewModel = VideoPlayerViewModel().apply { broadcasterId = "playlist-1" }
        server.enqueue(MockResponse().setBody(adVideos))
        VideoRepository.getVideos(BlazeDataSourceType.Ids(listOf("a1")), "playlist-1", null, true, false)
        waitFor { viewModel.playablesState.value.size == 3 }
        viewModel.playablesState.value.map { (it.externalContentToShow?.content as? Ima)?.imaModel?.adTagUrl }
    }

    @Test
    fun anAdIsPlacedOnEveryIntervalthVideoAndNoneForPercentagesOfAVideo() {
        // From before the first video (no current one): the 2nd, 4th ... video carries its IMA ad.
        assertEquals(listOf(null, "https://ads.test/tag2", null), adTagsPlaced(FixedAdsFrequency(2)))
        // A percentage-based sequence places no ad on any whole video.
        assertEquals(listOf(null, null, null), adTagsPlaced(FixedPercentagesConfig(listOf(50))))
    }

    @Test
    fun theSentActionsHideAndShowTheOverlay() {
        val viewModel = VideoPlayerViewModel().apply { broadcasterId = "playlist-1" }

        // Hidden with its call to action kept; shown again (on the main thread) in full.
        viewModel.sendAction(VideoPlayerViewModel.Action.ForceHideOverlay(shouldShowCta = true, shouldShowSeekbar = false))
        // This poll does not idle the main looper, so the hide must land without it; the show
        // below needs the looper idled inside the poll.
        waitFor { !viewModel.overlayState.value.shouldShowOverlay }
        assertEquals(VideosOverlayVisibilityState(false, true, false), viewModel.overlayState.value)
        viewModel.sendAction(VideoPlayerViewModel.Action.ShowOverlay(shouldLogAction = false))
        waitFor { shadowOf(Looper.getMainLooper()).idle(); viewModel.overlayState.value.shouldShowOverlay }
        assertEquals(VideosOverlayVisibilityState(true, true, true), viewModel.overlayState.value)
    }

    @Test
    fun twoTapsOnASideWithinTheWindowAreADoubleTapSeekThatWay() {
        val viewModel = VideoPlayerViewModel().apply { broadcasterId = "playlist-1" }

        // Two taps in quick succession on one side count as a double tap; the next pair on the
        // other side switches the recorded direction.
        viewModel.skipForward()
        viewModel.skipForward()
        assertEquals(VideoSeekType.DOUBLE_TAP to VideoSeekDirection.FORWARD, viewModel.seekType to viewModel.seekDirection)
        viewModel.skipBackward()
        viewModel.skipBackward()
        assertEquals(VideoSeekType.DOUBLE_TAP to VideoSeekDirection.BACKWARD, viewModel.seekType to viewModel.seekDirection)
    }

    @Test
    fun leavingTheAppPausesThePlayingVideoAndComingBackResumesOnlyThat() = runBlocking {
        // The application's start (BlazeSDK.init) follows the process; the player's view model, as
        // built, follows the app's pauses and returns.
        val main = shadowOf(Looper.getMainLooper()).apply { idle() }
        // The process lifecycle is a shared registry, so its state and the observer's are saved
        // here and put back at the end.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = process.currentState to AppLifecycleObserver.lifecycleState.value
        // Resumed first so that the later pause and resume events are real transitions.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // A video plays through the disk caches (the kit's initializer sets them up).
        VideoCacheStore.partialVideoDownloadCache = SimpleCache(Files.createTempDirectory("media").toFile(), NoOpCacheEvictor(),
            StandaloneDatabaseProvider(RuntimeEnvironment.getApplication())).also { VideoCacheStore.fullVideoDownloadCache = it }
        // Built as the player's screen builds it (its own store), and cleared with the store.
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[VideoPlayerViewModel::class.java]
            .apply { broadcasterId = "playlist-1"; playerFactory = VideoManagerFactory() }
        // v1's stream URL is pointed at the local server, which answers its next request with a
        // 404.
        server.enqueue(MockResponse().setBody(body.replace("https://cdn.test/v1.m3u8", server.url("/v1.mp4").toString())))
        server.enqueue(MockResponse().setResponseCode(404))
        VideoRepository.getVideos(BlazeDataSourceType.Ids(listOf("v1", "v2")), "playlist-1", null, false, false)
        waitFor { viewModel.playablesState.value.size == 2 }
        viewModel.playItem(viewModel.playablesState.value[0])
        // The underlying player, read once so its playWhenReady can be checked after each
        // lifecycle change.
        val exoPlayer = viewModel.player!!.player
        // Each app event is followed by draining the main looper, so observers run before the
        // assertions.
        fun app(event: Lifecycle.Event) { process.handleLifecycleEvent(event); main.idle() }
        main.idle()
        assertTrue(exoPlayer.playWhenReady)

        app(Lifecycle.Event.ON_PAUSE)
        assertFalse(exoPlayer.playWhenReady)
        app(Lifecycle.Event.ON_RESUME)
        assertTrue(exoPlayer.playWhenReady)
        // A video the viewer paused stays paused when the app comes back.
        viewModel.setPlaying(false)
        // After the viewer's pause, an app pause and resume must leave playWhenReady false.
        app(Lifecycle.Event.ON_PAUSE)
        app(Lifecycle.Event.ON_RESUME)
        assertFalse(exoPlayer.playWhenReady)
        // Clearing the store clears the view model; the player is released after it.
        store.clear()
        exoPlayer.release()
        // The process goes back to where the test found it, for the tests after it.
        process.currentState = maxOf(before.first, Lifecycle.State.CREATED)
        // The observer's value is put back as well, after the process state was restored to no
        // lower than CREATED.
        AppLifecycleObserver.lifecycleState.value = before.second
    }

    @Test
    fun aLikeTheServerFailsToUpdateIsReportedToTheDelegate() = runBlocking {
        server.enqueue(MockResponse().setBody(body))
        VideoRepository.getVideos(BlazeDataSourceType.Ids(listOf("v1", "v2")), "playlist-1", null, false, false)
        val reasons = mutableListOf<ErrorReason?>()
        // The delegate collects each error reason the SDK reports; it is reset after the call so
        // that later tests see none.
        BlazeSDK.sdkDelegate = object : BlazeSDKDelegate { override fun onErrorThrown(error: BlazeResult.Error) { reasons += error.reason } }
        // The like update is answered with a 500, which must be reported as FAILED_TO_UPDATE_LIKE.
        server.enqueue(MockResponse().setResponseCode(500))
        // The action is invoked directly on v1 as cached by the getVideos call above.
        UpdateLikeAction(VideoPlayerViewModel().apply { broadcasterId = "playlist-1" }, VideoRepository.getCachedVideos("playlist-1")[0])()
        BlazeSDK.sdkDelegate = null
        assertEquals(listOf(ErrorReason.FAILED_TO_UPDATE_LIKE), reasons)
    }
}
