/*
 * Drives the moments player fragment end to end. It points the Blaze SDK holder at a mock server,
 * adds the fragment to a bare FragmentActivity, feeds three moments in through the repository, and
 * pumps the main looper until each expected change shows. The steps depend on their order: the
 * pager stays invisible until the fetch lands, and the share and CTA checks use the holder of the
 * current page. The asset-expiry event finishes the activity, so it comes last. The global SDK and
 * configuration state set here is reset in tearDown.
 */
package app.moments

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import app.player.PlayerEvent
import playback.PlaybackState
import androidx.recyclerview.widget.RecyclerView
import app.moments2.MomentsRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import moments.MomentsViewHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import app.config.EditorialSwitch
import app.config.PlayerFeatures
import app.config2.AppConfigRepository
import configuration.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class MomentsFragmentTest {

    /**
     * This server serves the moments fetch and each moment's image or video request, so the test
     * can see which assets were loaded.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Both singletons are cleared so later tests do not inherit this test's API or
        // configuration.
        BlazeSdkHolder.blazeApi = null
        AppConfigRepository.appConfiguration = null
        server.shutdown()
    }

    @Test
    fun thePlayerShowsTheMomentsOfItsEntryOnceTheyAreFetched() = runBlocking {
        // The key is set before the holder is initialised.
        BlazeSDK.apiKey = "key-1"
        // The players' share buttons are on by the configuration's editorial switch.
        val features = PlayerFeatures("stories", "moments", "videos")
        AppConfigRepository.appConfiguration = AppConfiguration(editorialSwitch = EditorialSwitch("s1", "k1", features, features))
        // The SDK's base URL is the mock server, so the moments fetch goes there.
        BlazeSdkHolder.init(server.url("/").toString())
        // The last argument, "m2", is the moment the pager is later expected to open at.
        val args = MomentsPlayerArgs(
            null, "widget-1", "widget-1", "sport", null, EventStartTrigger.WIDGET,
            BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG, "m2",
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MomentsFragment.newInstance(args)
        // commitNow makes the fragment's view exist before the binding is read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The pager stays invisible while there are no moments.
        assertEquals(View.INVISIBLE, fragment.binding.viewPager.visibility)

        // There are three moments: m1 is an image, m2 is an image with a web CTA, and m3 is a
        // video. Their asset URLs are on the mock server, so their fetches are recorded.
        server.enqueue(MockResponse().setBody("""{"result":[
            {"id":"m1","title":"One","duration":5.0,"poster":{"url":"https://cdn.test/m1.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"${server.url("/m1.png")}"}]}}},
            {"id":"m2","title":"Two","duration":8.0,"poster":{"url":"https://cdn.test/m2.jpg"},
             "cta":{"actionHandleType":"WEB","text":"Shop","url":"https://shop.test/m2","backgroundColor":"#000000","textColor":"#FFFFFF"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"${server.url("/m2.png")}"}]}}},
            {"id":"m3","title":"Three","duration":8.0,"poster":{"url":"https://cdn.test/m3.jpg"},
             "baseLayer":{"type":"VIDEO","layerGroup":{"items":[{"url":"${server.url("/m3.mp4")}"}]}}}]}"""))
        // The fetch uses the entry id "widget-1", the same value given in the player's args.
        MomentsRepository.getMoments(BlazeDataSourceType.Labels("sport"), "widget-1", "widget-1", false, false)

        // Each round runs the queued main-thread work, then sleeps so background work can post its
        // result. It gives up after five seconds and leaves the failure to the assertion.
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.binding.viewPager.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, fragment.binding.viewPager.visibility)
        assertEquals(listOf("m1", "m2", "m3"), fragment.viewModel.playablesState.value.map { it.itemId })
        // The pager opens at the moment the player was opened at, bound by the player's adapter: its
        // moment, and its image fetched for the preview.
        val pager = fragment.binding.viewPager
        // ViewPager2's first child is its internal RecyclerView. The holder is looked up at the
        // pager's current position.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as MomentsViewHolder
        assertEquals("m2", holder.item?.itemId)
        assertEquals(View.VISIBLE, holder.binding.previewImage.visibility)
        // The first recorded request is the moments fetch itself and is discarded.
        server.takeRequest()
        // The neighbouring pages may be bound (and fetch their image or video) first.
        val images = listOfNotNull(server.takeRequest(5, TimeUnit.SECONDS)?.path, server.takeRequest(1, TimeUnit.SECONDS)?.path,
            server.takeRequest(1, TimeUnit.SECONDS)?.path)
        assertTrue(images.toString(), "/m2.png" in images)

        // The current moment plays: its seek bar is given the moment's length (8 s).
        val seekBarDuration = holder.binding.momentsSeekBar.javaClass.getDeclaredField("duration").apply { isAccessible = true }
        val playing = System.currentTimeMillis() + 5000
        while (seekBarDuration.getLong(holder.binding.momentsSeekBar) == 0L && System.currentTimeMillis() < playing) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The moment's 8.0 seconds become 8000 milliseconds.
        assertEquals(8000L, seekBarDuration.getLong(holder.binding.momentsSeekBar))

        // The share tap pauses the moment and opens the share sheet with its title and link.
        holder.binding.momentsShareButton.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT. Its text is the title "Two", a
        // newline, then m2's CTA URL.
        assertEquals("Two\nhttps://shop.test/m2", BundleCompat.getParcelable(chooser.extras!!, Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(fragment.viewModel.isPlaybackPaused)
        // Playback is resumed so the steps that follow start from a playing state.
        fragment.viewModel.setPlaying(true)

        // The CTA tap (the page's button hands it to its listener) opens the moment's web link.
        holder.listener.onCtaClicked(holder.item!!)
        val link = shadowOf(activity).nextStartedActivity
        // Comparing a pair checks the action and the URL in one assertion.
        assertEquals(Intent.ACTION_VIEW to "https://shop.test/m2", link.action to link.dataString)

        // While the view model blocks interaction, the overlay takes the player's taps.
        fragment.viewModel.isUserInteractionBlocked.value = true
        idleUntil { fragment.binding.blazeMomentsBlockUserInteraction.isVisible }
        assertTrue(fragment.binding.blazeMomentsBlockUserInteraction.hasOnClickListeners())
        // Interaction is unblocked again before the swipe that follows.
        fragment.viewModel.isUserInteractionBlocked.value = false

        // Swiped to the video moment: its page shows the media player; buffering shows the page's
        // progress bar, the first frame hides its preview; expired assets close the player.
        pager.setCurrentItem(2, false)
        val pages = pager.getChildAt(0) as RecyclerView
        // Waits until the video page's player container holds exactly one child.
        idleUntil { (pages.findViewHolderForAdapterPosition(2) as? MomentsViewHolder)?.binding?.playerContainer?.childCount == 1 }
        val video = pages.findViewHolderForAdapterPosition(2) as MomentsViewHolder
        assertNotNull(fragment.viewModel.player?.player)
        // The page shows the view model's own player instance, not a copy.
        assertSame(fragment.viewModel.player?.player, (video.binding.playerContainer.getChildAt(0) as PlayerView).player)
        fragment.viewModel.sendEvent(PlayerEvent.PlayerStateChanged(PlaybackState.STATE_BUFFERING))
        idleUntil { video.binding.momentsProgressbar.isVisible }
        assertTrue(video.binding.momentsProgressbar.isVisible)
        fragment.viewModel.visibilityFlow.value = true
        idleUntil { !video.binding.previewImage.isVisible }
        assertEquals(View.INVISIBLE, video.binding.previewImage.visibility)
        fragment.viewModel.sendEvent(PlayerEvent.PlayerStateChanged(PlaybackState.STATE_ERROR_ASSET_EXPIRY))
        // Waits for the finish that the asset-expiry state triggers.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /**
     * Uses the same polling as the loops above. It returns quietly on timeout, and callers assert
     * the condition afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
