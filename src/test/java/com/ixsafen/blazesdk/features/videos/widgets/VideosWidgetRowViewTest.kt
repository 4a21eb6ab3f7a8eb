package com.ixsafen.blazesdk.features.videos.widgets

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.features.videos.widgets.row.BlazeVideosWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import java.util.concurrent.TimeUnit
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
import testing.await

/** The videos row widget: its source's videos listed, a tapped one opens the videos player at it. */
@RunWith(RobolectricTestRunner::class)
class VideosWidgetRowViewTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        VideoRepository.removeDataSource("videos-widget")
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun aTappedVideoOpensThePlayerAtIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlazeSDK.apiKey = "key-1"
        BlazeSDK.application = activity.application
        BlazeSdkHolder.init(server.url("/").toString())
        server.enqueue(MockResponse().setBody("""{"result":[
            {"id":"v1","title":"One","duration":6.0,"poster":{"url":"https://cdn.test/v1.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v1.png"}]}}},
            {"id":"v2","title":"Two","duration":6.0,"poster":{"url":"https://cdn.test/v2.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/v2.png"}]}}}]}"""))

        val widget = BlazeVideosWidgetRowView(activity)
        widget.initWidget(MelneNexLayout(itemsInRowCountVertical = 1), null, BlazeDataSourceType.Labels("top"), BlazeCachingLevel(), "videos-widget")
        activity.setContentView(widget)

        val list = widget.widgetRecyclerView
        await { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.startsWith("/v1.3/Videos/Labels"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideosPlayerActivity::class.java.name, started.component?.className)
        assertEquals("videos-widget", started.getStringExtra("playlist_id"))
        assertEquals("v2", started.getStringExtra("video_id"))
    }
}
