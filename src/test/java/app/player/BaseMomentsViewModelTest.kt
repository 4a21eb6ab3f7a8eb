package app.player

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import playback.PlaybackState

private class StoppedRecorder : BaseMomentsViewModel() {
    val stops = mutableListOf<PlayerEvent>()

    override fun onPlaybackStopped(reason: PlayerEvent) {
        stops += reason
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseMomentsViewModelTest {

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
        val item = image("page-1", 0.05)

        viewModel.basePrepareMediaFor(item)
        assertSame(item, viewModel.currentPlayable())
        assertEquals(PlayerState.ReadyToPlay(item), viewModel.playerState.value)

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
        viewModel.playables = listOf(first, placeholder, last)

        val ad = image("ad", 1.0)
        viewModel.onAdPlaceholderLoaded(placeholder, ad)
        assertEquals(listOf(first, ad, last), viewModel.playablesState.value)

        viewModel.onAdPlaceholderLoaded(ad, null)
        assertEquals(listOf(first, last), viewModel.playables)
        // A placeholder that is no longer listed changes nothing.
        viewModel.onAdPlaceholderLoaded(placeholder, ad)
        assertEquals(listOf(first, last), viewModel.playablesState.value)
    }
}
