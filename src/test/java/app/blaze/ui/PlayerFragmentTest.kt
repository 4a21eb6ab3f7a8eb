/*
 * Runs VideosPlayerActivity under Robolectric against a MockWebServer that serves the videos list,
 * then checks what its PlayerFragment shows and does. The checks cover paging on a video's end,
 * the media player and its preview, the served titles and calls to action, sharing, the
 * interaction overlay, full screen, and ads shown through ImaPresenterActivity. openPlayer sets
 * the process-wide API key, app configuration and SDK holder before it builds the activity, and
 * tearDown clears them again. Results arrive through posted main-looper work, so the tests idle
 * the looper and sleep in short steps until a condition holds or 5 s pass.
 */
package app.blaze.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.activity.ComponentActivity
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.widgets.grid.BlazeVideosWidgetGridView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import android.os.Looper
import androidx.core.os.BundleCompat
import app.video.datasource.VideoRepository
import app.init.VideoCacheStore
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.nio.file.Files
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import app.config.EditorialSwitch
import app.config.PlayerFeatures
import app.config2.AppConfigRepository
import app.ima.ImaPresenterArgs
import androidx.core.content.IntentCompat
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfiguration
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedAdsFrequency
import externalcontent.Ima
import java.util.Date
import configuration.AppConfiguration
import org.junit.After
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.blaze.binding.VideoPlayerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import videos.player.PlaybackUiState
import testing.videosPlayerStyle

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {

    /**
     * Each test instance gets its own server. openPlayer makes its URL the SDK's base URL, and
     * tearDown shuts it down.
     */
    private val server = MockWebServer()

    /**
     * The repository, the SDK holder and the configuration repository are process-wide objects.
     * Without this cleanup, the data sources stored under "playlist-1" and "videos-grid" would
     * give the next test stale videos.
     */
    @After
    fun tearDown() {
        VideoRepository.removeDataSource("playlist-1")
        VideoRepository.removeDataSource("videos-grid")
        BlazeSdkHolder.blazeApi = null
        AppConfigRepository.appConfiguration = null
        server.shutdown()
    }

    /**
     * duration is spliced into the default body as a raw JSON number, so "0.3" makes videos that
     * end almost at once and "60" makes long ones. A body replaces that whole response and its
     * duration, ads go into the app configuration, and fromGrid opens the player through a grid
     * tile tap instead of VideosPlayerActivity.start.
     */
    private fun openPlayer(duration: String, body: String? = null, ads: AdsConfiguration? = null, fromGrid: Boolean = false): PlayerFragment {
        val app = RuntimeEnvironment.getApplication()
        BlazeSDK.apiKey = "key-1"
        // The players' share buttons are on by the configuration's editorial switch.
        val features = PlayerFeatures("stories", "moments", "videos")
        AppConfigRepository.appConfiguration = AppConfiguration(editorialSwitch = EditorialSwitch("s1", "k1", features, features), adsConfiguration = ads)
        BlazeSDK.application = app
        BlazeSdkHolder.init(server.url("/").toString())
        // One response is enqueued for the videos request. The default body holds two videos with
        // image base layers: v1 has a WEB call to action and v2 has none.
        server.enqueue(MockResponse().setBody(body ?: """{"result":[
            {"id":"v1","title":"One","duration":$duration,"poster":{"url":"https://cdn.test/v1.jpg"},
             "cta":{"actionHandleType":"WEB","text":"Shop","url":"https://shop.test","backgroundColor":"#000000","textColor":"#FFFFFF"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v1.png"}]}}},
            {"id":"v2","title":"Two","duration":$duration,"poster":{"url":"https://cdn.test/v2.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v2.png"}]}}}]}"""))

        val intent = if (fromGrid) {
            // A videos grid stores its source's videos under its id; a tap on its first tile opens the player there.
            val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val grid = BlazeVideosWidgetGridView(host)
            grid.initWidget(MelneNexLayout(2), videosPlayerStyle(), BlazeDataSourceType.Labels("top"), BlazeCachingLevel(), "videos-grid")
            host.setContentView(grid)
            // The grid's tiles bind after its videos load, so clicking before the first holder
            // exists would fail at the !! below.
            idleUntil { grid.widgetRecyclerView.findViewHolderForAdapterPosition(0) != null }
            grid.widgetRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The tap's intent is only recorded by the shadow and not launched, so it is rebuilt
            // into a real activity below.
            shadowOf(host).nextStartedActivity
        } else {
            VideosPlayerActivity.start(app, "playlist-1")
            shadowOf(app).nextStartedActivity
        }
        // Only create() runs first. That way the fragment p already exists while its view model
        // gets the style, and only then do start, resume and visible put its pages on screen.
        val controller = Robolectric.buildActivity(VideosPlayerActivity::class.java, intent).create()
        val fragment = controller.get().p!!
        fragment.viewModel.playerStyle = videosPlayerStyle()
        controller.start().resume().visible()
        return fragment
    }

    /**
     * Runs the main looper's queued tasks, then sleeps 10 ms so work on other threads can post its
     * results. It stops when done() holds or after 5 s. It does not fail on its own, so each
     * caller's following assertion reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * With 0.3 s videos, the first one ends almost at once and the pager turns to index 1, the
     * last of the two pages.
     */
    @Test
    fun aVideoThatEndsTurnsThePagerToTheNextWithItsPreviousButtonSet() {
        val fragment = openPlayer("0.3")
        val pager = fragment.binding.blazeVideosViewPager
        idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)

        // The last page's previous button is set, its next one not.
        val pages = pager.getChildAt(0) as RecyclerView
        // The pager's first child is its internal RecyclerView. The holder at adapter position 1
        // is the page that is now showing.
        val page = VideoPlayerBinding.bind(pages.findViewHolderForAdapterPosition(1)!!.itemView)
        idleUntil { page.videosSkipPrevButton.isSelected }
        assertTrue(page.videosSkipPrevButton.isSelected)
        assertFalse(page.videosSkipNextButton.isSelected)
    }

    @Test
    fun aVideosPageShowsTheMediaPlayerAndItsFirstFrameHidesThePreview() {
        // A long video plays through the disk caches (the kit's initializer sets them up).
        val cache = SimpleCache(Files.createTempDirectory("media").toFile(), NoOpCacheEvictor(),
            StandaloneDatabaseProvider(RuntimeEnvironment.getApplication()))
        // Both caches share one temp-dir SimpleCache that never evicts, so the player has a disk
        // cache to read the long video through.
        VideoCacheStore.partialVideoDownloadCache = cache
        VideoCacheStore.fullVideoDownloadCache = cache
        // The only video's base layer is a VIDEO whose URL points at the mock server, so the page
        // gets a media player instead of an image.
        val fragment = openPlayer("6.0", """{"result":[{"id":"v1","title":"One","duration":6.0,"poster":{"url":"https://cdn.test/v1.jpg"},
            "baseLayer":{"type":"VIDEO","layerGroup":{"items":[{"url":"${server.url("/v1.mp4")}"}]}}}]}""")
        val pages = fragment.binding.blazeVideosViewPager.getChildAt(0) as RecyclerView
        // Waits until the page's player container holds exactly one child, the PlayerView the
        // fragment attaches.
        idleUntil { (pages.findViewHolderForAdapterPosition(0)?.itemView as? ViewGroup)?.let { VideoPlayerBinding.bind(it).playerContainer.childCount } == 1 }
        val page = VideoPlayerBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView)
        // assertSame checks that the view shows the view model's own player instance, not a new
        // one.
        assertSame(fragment.viewModel.player?.player, (page.playerContainer.getChildAt(0) as PlayerView).player)

        assertEquals(View.VISIBLE, page.previewImage.visibility)
        // The test sets visibilityFlow directly, since this value is what switches the preview
        // image from visible to invisible.
        fragment.viewModel.visibilityFlow.value = true
        idleUntil { page.previewImage.visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, page.previewImage.visibility)
    }

    @Test
    fun thePlayerOpenedOnAPlaylistShowsItsServedVideos() {
        val fragment = openPlayer("6.0")

        // The fragment asks for the playlist by ids, using the API key and playlist id from
        // openPlayer. takeRequest waits up to 5 s and gives null if no request came.
        assertEquals("/v1.3/Videos/Ids?ApiKey=key-1&ids=playlist-1", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val deadline = System.currentTimeMillis() + 5000
        // Polls until both served videos have reached playablesState, or until 5 s have passed.
        while (fragment.viewModel.playablesState.value.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("v1", "v2"), fragment.viewModel.playablesState.value.map { it.itemId })

        // The pager's first page is the first video's, its title and call to action shown.
        val pages = fragment.binding.blazeVideosViewPager.getChildAt(0) as RecyclerView
        // One more idle so the pager has laid out its first page before the holder lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        val page = VideoPlayerBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("One", page.videosHeadingText.text.toString())
        assertEquals("Shop", page.videosCta.text.toString())
        // Bound with its CTA (a page without one leaves it GONE); the overlay state fades it.
        assertNotEquals(View.GONE, page.videosCta.visibility)

        // The first page plays: its time follows the view model's progress (6 s image).
        val playing = System.currentTimeMillis() + 5000
        while (page.videosProgressText.visibility != View.VISIBLE && System.currentTimeMillis() < playing) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Only the total part is fixed: a 6.0 s duration shows as 00:06, while the elapsed time
        // depends on how far playback has run.
        assertTrue(page.videosProgressText.text.toString().endsWith(" / 00:06"))

        // The share tap opens the share sheet with the video's title and its CTA's link.
        page.videosShareButton.performClick()
        val activity = shadowOf(fragment.requireActivity())
        idleUntil { activity.peekNextStartedActivity() != null }
        // The share sheet is a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT. Its
        // text is the title and the CTA's URL, joined by a newline.
        val chooser = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = BundleCompat.getParcelable(chooser.extras!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("One\nhttps://shop.test", send.getStringExtra(Intent.EXTRA_TEXT))

        // While the view model blocks interaction, the overlay takes the player's taps.
        val overlay = fragment.binding.blazeVideosBlockUserInteraction
        // The overlay's visibility follows isUserInteractionBlocked both ways: VISIBLE with a
        // click listener while it is true, GONE once it is false.
        fragment.viewModel.isUserInteractionBlocked.value = true
        idleUntil { overlay.visibility == View.VISIBLE }
        assertTrue(overlay.hasOnClickListeners())
        fragment.viewModel.isUserInteractionBlocked.value = false
        idleUntil { overlay.visibility == View.GONE }
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun aCallToActionWithoutItsOwnColourKeepsTheButtonsFill() {
        val fragment = openPlayer("6.0", """{"result":[{"id":"v1","title":"One","duration":6.0,"poster":{"url":"https://cdn.test/v1.jpg"},
            "cta":{"actionHandleType":"WEB","text":"Shop","url":"https://shop.test","backgroundColor":"","textColor":"#FFFFFF"},
            "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v1.png"}]}}}]}""")
        val pages = fragment.binding.blazeVideosViewPager.getChildAt(0) as RecyclerView
        // Waits for the first page so the CTA read below belongs to the single served video.
        idleUntil { pages.findViewHolderForAdapterPosition(0) != null }
        val cta = VideoPlayerBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView).videosCta
        assertEquals("Shop", cta.text.toString())
        // The layout's white fill stays under the rounded corners.
        assertEquals(Color.WHITE, (cta.background as GradientDrawable).color?.defaultColor)
    }

    @Test
    fun theFullScreenButtonSwitchesFullScreenOnAndOff() {
        // "60" makes videos a minute long, so the page stays on the first video while the button
        // is clicked.
        val fragment = openPlayer("60")
        val pages = fragment.binding.blazeVideosViewPager.getChildAt(0) as RecyclerView
        idleUntil { pages.findViewHolderForAdapterPosition(0) != null }
        val button = VideoPlayerBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView).videosFullScreenButton
        // Each click flips the button's selected state and sets ctaStateFlow to the matching
        // state. The second click undoes the first.
        button.performClick()
        idleUntil { button.isSelected }
        assertEquals(PlaybackUiState.FULL_SCREEN_ON, fragment.viewModel.ctaStateFlow.value)
        button.performClick()
        idleUntil { !button.isSelected }
        assertEquals(PlaybackUiState.FULL_SCREEN_OFF, fragment.viewModel.ctaStateFlow.value)
    }

    @Test
    fun aVideoWithAPlacedAdShowsTheAdsPresenterAndPlaysOnceItCloses() {
        // The app's ads configuration places an ad on every second video that carries an IMA ad tag:
        // the player opens at the first and moves on to the second once it has ended.
        val now = System.currentTimeMillis()
        // The validity window runs from one minute before now to one minute after, so the videos
        // ads configuration is active while the test runs. The frequency of 2 puts an ad on every
        // second video.
        val ads = AdsConfiguration(listOf(AdsConfig.Videos(Date(now - 60_000), Date(now + 60_000), FixedAdsFrequency(2))))
        // v0 lasts 0.3 s, so the player soon moves on to v1, which carries the IMA tag. The "6.0"
        // argument has no effect because the body is given in full.
        val fragment = openPlayer("6.0", """{"result":[{"id":"v0","title":"Zero","duration":0.3,"poster":{"url":"https://cdn.test/v0.jpg"},
            "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v0.png"}]}}},
            {"id":"v1","title":"One","duration":6.0,"poster":{"url":"https://cdn.test/v1.jpg"},
            "adInfo":{"type":"IMA","adTagUrl":"https://ads.test/tag-1"},
            "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v1.png"}]}}}]}""", ads)
        val player = shadowOf(fragment.requireActivity())
        // The last activity started is the player's own until the ad's presenter opens.
        idleUntil { player.peekNextStartedActivityForResult()?.intent?.component?.className == ImaPresenterActivity::class.java.name }
        // Reading the next started-for-result activity also removes it, so the same intent can
        // later be given back to receiveResult.
        val started = player.nextStartedActivityForResult.intent
        assertEquals(ImaPresenterActivity::class.java.name, started.component!!.className)
        // The presenter's parcelable args carry the video's IMA content with the ad tag URL from
        // the served JSON.
        val args = IntentCompat.getParcelableExtra(started, ImaPresenterActivity.ARGS_KEY, ImaPresenterArgs::class.java)!!
        assertEquals("https://ads.test/tag-1", (args.content.content as Ima).imaModel.adTagUrl)
        // The video waits while the ad shows.
        Thread.sleep(300)
        // This runs after sleeping past v0's 0.3 s length. Progress that is still 0 shows that v1
        // has not started while the presenter is open.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, fragment.viewModel.playbackProgress.value.first)

        // The presenter plays the ad break through the IMA handler, and closes at its end.
        val presenter = Robolectric.buildActivity(ImaPresenterActivity::class.java, started).setup().get()
        idleUntil { presenter.isFinishing }
        assertTrue(presenter.isFinishing)
        // Hands the presenter's canceled result back to the player activity. Only after this does
        // v1's progress rise above 0.
        player.receiveResult(started, android.app.Activity.RESULT_CANCELED, null)
        idleUntil { fragment.viewModel.playbackProgress.value.first > 0L }
        assertTrue(fragment.viewModel.playbackProgress.value.first > 0L)
        // The player stays on v1, the video the ad was placed on, and plays it.
        assertEquals("v1", fragment.viewModel.currentPlayable()!!.itemId)
    }

    @Test
    fun fromAVideosGridEveryPlacedAdShowsAsThePlayerMovesOnToItsVideo() {
        // Five short videos, tags on the second and fourth; ads on every second video.
        val now = System.currentTimeMillis()
        val ads = AdsConfiguration(listOf(AdsConfig.Videos(Date(now - 60_000), Date(now + 60_000), FixedAdsFrequency(2))))
        // Odd indices 1 and 3 get tags. The durations 0.3, 1.0, 0.3, 6.0 and 0.3 s make v0 and v2
        // end quickly, so the player reaches v1 and v3 one after the other.
        val videos = (0..4).joinToString(",") { i ->
            val tag = if (i % 2 == 1) """"adInfo":{"type":"IMA","adTagUrl":"https://ads.test/tag-$i"},""" else ""
            """{"id":"v$i","title":"V$i","duration":${listOf(0.3, 1.0, 0.3, 6.0, 0.3)[i]},$tag
                "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v$i.png"}]}}}"""
        }
        // The "0.3" argument has no effect here because the five-video body replaces the default.
        val fragment = openPlayer("0.3", """{"result":[$videos]}""", ads, fromGrid = true)
        val player = shadowOf(fragment.requireActivity())
        // The ads must be handled in order. The presenter for tag-3 appears only after v1 has
        // played its 1.0 s and v2 has ended, so each pass waits for its presenter, checks the tag,
        // runs the presenter, returns the result and waits for that video to play.
        for (i in listOf(1, 3)) {
            idleUntil { player.peekNextStartedActivityForResult()?.intent?.component?.className == ImaPresenterActivity::class.java.name }
            val started = player.nextStartedActivityForResult.intent
            val args = IntentCompat.getParcelableExtra(started, ImaPresenterActivity.ARGS_KEY, ImaPresenterArgs::class.java)!!
            assertEquals("https://ads.test/tag-$i", (args.content.content as Ima).imaModel.adTagUrl)
            val presenter = Robolectric.buildActivity(ImaPresenterActivity::class.java, started).setup().get()
            idleUntil { presenter.isFinishing }
            player.receiveResult(started, android.app.Activity.RESULT_CANCELED, null)
            idleUntil { fragment.viewModel.currentPlayable()?.itemId == "v$i" && fragment.viewModel.playbackProgress.value.first > 0L }
            assertEquals("v$i", fragment.viewModel.currentPlayable()!!.itemId)
        }
    }
}
