/*
 * Runs one end-to-end path through the videos grid. A Compose-hosted grid loads three videos from
 * a mock server, its list and span count are checked, and its third item is tapped. The intent
 * that the tap starts is then fed to a real VideosPlayerActivity to check the title and call to
 * action shown. The activity is built first so that its application can be handed to BlazeSDK
 * before the holder is initialised. Teardown removes the data source registered under the widget
 * id "videos-grid", together with the api and server.
 */
package com.ixsafen.blazesdk.features.videos.widgets

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blaze.binding.VideoPlayerBinding
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.compose.grid.BlazeComposeVideosWidgetGridView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import java.util.concurrent.TimeUnit
import testing.await
import testing.roundTrip
import testing.videosPlayerStyle

/** The videos grid widget as a Compose screen hosts it: the source's videos in the layout's columns, a tap opens the player in the widget's style. */
@RunWith(RobolectricTestRunner::class)
class VideosWidgetGridViewTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        // The data source is keyed by the widget id, and removing it keeps these videos from being
        // served to a later test using the same id.
        VideoRepository.removeDataSource("videos-grid")
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun gridShowsTheServedVideosAndATapOpensThePlayerAtTheVideoWithItsTitleAndCallToAction() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BlazeSDK.apiKey = "key-1"
        BlazeSDK.application = activity.application
        BlazeSdkHolder.init(server.url("/").toString())
        // Only the third video carries a cta, with text "Shop", and it is the one tapped below.
        server.enqueue(MockResponse().setBody("""{"result":[
            {"id":"g1","title":"One","duration":6.0,"baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/g1.png"}]}}},
            {"id":"g2","title":"Two","duration":6.0,"baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/g2.png"}]}}},
            {"id":"g3","title":"Three","duration":6.0,"cta":{"actionHandleType":"WEB","text":"Shop","url":"https://shop.test"},"baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/g3.png"}]}}}]}"""))
        // itemsInRowCountVertical of 2 is expected to become a span count of 2.
        val handler = BlazeComposeWidgetVideosStateHandler(
            "videos-grid", MelneNexLayout(itemsInRowCountVertical = 2), videosPlayerStyle(), BlazeDataSourceType.Labels("top"), BlazeCachingLevel(),
        )
        activity.setContent { BlazeComposeVideosWidgetGridView(Modifier, handler) }

        // Waits until position 2 has a view holder, which means all three items were laid out; the
        // click below needs that holder's view.
        await { handler.widgetNativeView?.widgetRecyclerView?.findViewHolderForAdapterPosition(2) != null }
        // takeRequest returns null after the 5 s timeout, and the !! turns that into a failure
        // instead of a vacuous check.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.startsWith("/v1.3/Videos/Labels"))
        val list = handler.widgetNativeView!!.widgetRecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // Robolectric records the started activity instead of launching it, so its intent can be
        // inspected.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideosPlayerActivity::class.java.name, started.component?.className)
        // The playlist extra carries the widget id, and the video extra carries the id of the
        // tapped item, g3.
        assertEquals("videos-grid", started.getStringExtra("playlist_id"))
        assertEquals("g3", started.getStringExtra("video_id"))

        // The player, its intent parcelled as the system does, shows the tapped video's title and call to action.
        val player = Robolectric.buildActivity(VideosPlayerActivity::class.java, roundTrip(started, Intent.CREATOR)).setup().get()
        val pager = player.p!!.binding.blazeVideosViewPager
        // A lambda, so each call looks up the current item's view again in the pager's first
        // child, cast to RecyclerView, rather than keeping a stale view.
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView }
        // The page's binding can lag the activity's setup, so the test polls until the heading
        // text is filled before reading it.
        await { page()?.let { VideoPlayerBinding.bind(it).videosHeadingText.text.isNotEmpty() } == true }
        val shown = VideoPlayerBinding.bind(page()!!)
        assertEquals("Three", shown.videosHeadingText.text.toString())
        assertEquals("Shop", shown.videosCta.text.toString())
    }
}
