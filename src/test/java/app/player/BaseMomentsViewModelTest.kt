/*
 * Tests BaseMomentsViewModel through StoppedRecorder, which records each stop reason in place of
 * the base handling. The tests cover an image page running its timer to the end, and an ad request
 * item that only becomes current. They also cover ad placeholder replacement and removal in the
 * playables list, errors from the media player forwarded into PlaybackState values, and the
 * progress callback EffectHandler with 0 feeds. The error test swaps the SDK's application and the
 * video caches for a temp-directory cache, then restores both at the end.
 */
package app.player

import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.init.VideoCacheStore
import blaze.player.VideoManagerFactory
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.nio.file.Files
import okhttp3.mockwebserver.MockWebServer
import app.selvinia.AdsConfigSelector
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import content.show.Playable
import content.show.PlayableItem
import content.show.PlayerPlaceholderModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackState

/**
 * The override does not call super, so a stop is only recorded.
 */
private class StoppedRecorder : BaseMomentsViewModel() {
    val stops = mutableListOf<PlayerEvent>()

    override fun onPlaybackStopped(reason: PlayerEvent) {
        stops += reason
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseMomentsViewModelTest {

    /**
     * An image page whose duration is given in seconds.
     */
    private fun image(id: String, seconds: Double) = PlayableItem(
        itemId = id,
        itemType = Playable.PlayablePlaceholder(PlayerPlaceholderModel(false) {}),
        content = PlayableItem.Content.Image("https://images.invalid/$id.png", seconds),
    )

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anImageIsShownForItsDurationAndThenEnds() {
        val viewModel = StoppedRecorder()
        // 0.05 s is 50 ms, which is why the final progress checked below is 50 to 50.
        val item = image("page-1", 0.05)

        viewModel.basePrepareMediaFor(item)
        assertSame(item, viewModel.currentPlayable())
        assertEquals(PlayerState.ReadyToPlay(item), viewModel.playerState.value)

        // Polls every 10 ms for up to 5 s of wall time and leaves as soon as the ended state
        // appears, so a missing end fails the assertion instead of hanging.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.playbackState.value != PlaybackState.STATE_MEDIA_ITEM_PLAYBACK_ENDED && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        // Stopped at STATE_ENDED, then the item's end that the pages move on at.
        assertEquals(PlaybackState.STATE_MEDIA_ITEM_PLAYBACK_ENDED, viewModel.playbackState.value)
        assertEquals(50L to 50L, viewModel.playbackProgress.value)
        assertEquals(listOf(PlayerEvent.PlayerStateChanged(PlaybackState.STATE_ENDED)), viewModel.stops)
    }

    @Test
    fun anAdStillLoadingOnlyBecomesCurrentAndNeverEnds() {
        val viewModel = StoppedRecorder()
        val item = AdsConfigSelector.createCustomNativeAdRequest(0, BlazeAdRequestData(null), "every 3 stories", false)

        viewModel.basePrepareMediaFor(item)
        // The 100 ms pause gives a timer the chance to fire; none may have, so the state stays
        // null with no stop recorded.
        Thread.sleep(100)

        assertSame(item, viewModel.currentPlayable())
        assertEquals(null, viewModel.playbackState.value)
        assertEquals(emptyList<PlayerEvent>(), viewModel.stops)
    }

    @Test
    fun aLoadedAdTakesItsPlaceholdersPlaceAndAnAdThatFailedIsDropped() {
        val viewModel = StoppedRecorder()
        val first = image("a", 1.0)
        val placeholder = image("ad-slot", 1.0)
        val last = image("b", 1.0)
        // The list is set directly. The replacement below is checked through playablesState and
        // the removal through playables.
        viewModel.playables = listOf(first, placeholder, last)

        val ad = image("ad", 1.0)
        // The placeholder is replaced at its own index: [a, ad-slot, b] becomes [a, ad, b].
        viewModel.onAdPlaceholderLoaded(placeholder, ad)
        assertEquals(listOf(first, ad, last), viewModel.playablesState.value)

        // A null result removes the item from the list, so [a, ad, b] becomes [a, b].
        viewModel.onAdPlaceholderLoaded(ad, null)
        assertEquals(listOf(first, last), viewModel.playables)
        // A placeholder that is no longer listed changes nothing.
        viewModel.onAdPlaceholderLoaded(placeholder, ad)
        assertEquals(listOf(first, last), viewModel.playablesState.value)
    }

    @Test
    fun thePlayersErrorsMoveItToTheErrorStatesTheScreensRead() {
        // The player's error handler, as the media player calls its listener: a refused file (HTTP
        // 404, code 2004) of an item with no expiry is a failed load, not an expired asset (the
        // state the moments screen closes on); a failed connection (2001) is the no-connection
        // state.
        val server = MockWebServer()
        val app = RuntimeEnvironment.getApplication()
        // The SDK application and the full cache are static, so their earlier values are kept and
        // restored at the end.
        val before = BlazeSDK.application to VideoCacheStore.fullVideoDownloadCache
        BlazeSDK.application = app
        // One SimpleCache in a fresh temp directory serves as both the partial and the full cache;
        // NoOpCacheEvictor never evicts. SimpleCache allows one instance per directory, so a new
        // directory avoids clashing with another cache.
        VideoCacheStore.partialVideoDownloadCache = SimpleCache(Files.createTempDirectory("media").toFile(), NoOpCacheEvictor(),
            StandaloneDatabaseProvider(app)).also { VideoCacheStore.fullVideoDownloadCache = it }
        val viewModel = StoppedRecorder().apply { playerFactory = VideoManagerFactory() }
        val item = PlayableItem(
            itemId = "gone",
            itemType = Playable.PlayablePlaceholder(PlayerPlaceholderModel(false) {}),
            content = PlayableItem.Content.Video.Mp4(server.url("/gone.mp4").toString(), null, null, null),
        )

        viewModel.basePrepareMediaFor(item)
        // Calling the listener the player registered feeds errors straight in, with no real
        // request failing.
        val listener = viewModel.player!!.errorForwarder!!
        listener.onPlayerError(PlaybackException("refused", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        assertEquals(PlaybackState.STATE_ERROR_UNKNOWN, viewModel.playbackState.value)
        listener.onPlayerError(PlaybackException("offline", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED))
        assertEquals(PlaybackState.STATE_ERROR_INTERNET_CONNECTION, viewModel.playbackState.value)
        viewModel.player!!.player.release()
        server.shutdown()
        BlazeSDK.application = before.first
        VideoCacheStore.fullVideoDownloadCache = before.second
    }

    @Test
    fun thePlayersProgressCallbackSetsTheProgressTheScreensRead() {
        // What prepareVideo hands the media player's progress poller (EffectHandler, kind 0).
        val viewModel = StoppedRecorder()
        // Position 1500 of 3000 is stored as the pair, and 1500 / 3000 gives the 50 percent
        // checked next.
        EffectHandler(0, viewModel)(1500L, 3000L)
        assertEquals(1500L to 3000L, viewModel.playbackProgress.value)
        assertEquals(50, viewModel.progressPercent())
    }
}
