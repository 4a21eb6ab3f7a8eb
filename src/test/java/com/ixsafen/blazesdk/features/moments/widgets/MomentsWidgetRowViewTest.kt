/*
 * Checks the moments row widget from data to navigation. The SDK holder is pointed at a local
 * MockWebServer whose one queued reply lists two moments. The widget is attached to a Robolectric
 * activity and awaited until both rows are laid out. Tapping the second row must start
 * MomentsPlayerActivity with the widget's entry id and that moment's id.
 */
package com.ixsafen.blazesdk.features.moments.widgets

import android.app.Activity
import androidx.core.content.IntentCompat
import app.moments.MomentsFragment
import app.moments.MomentsPlayerArgs
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerActivity
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import testing.await

/** The moments row widget: its source's moments listed, a tapped one opens the moments player at it. */
@RunWith(RobolectricTestRunner::class)
class MomentsWidgetRowViewTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Clears the holder's API so the next test's init starts fresh.
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun aTappedMomentOpensThePlayerAtIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlazeSDK.apiKey = "key-1"
        // The holder's base URL is the local server, so the widget's request gets the queued
        // reply.
        BlazeSdkHolder.init(server.url("/").toString())
        // Two moments, m1 and m2, each with a poster and an image base layer.
        server.enqueue(MockResponse().setBody("""{"result":[
            {"id":"m1","title":"One","duration":5.0,"poster":{"url":"https://cdn.test/m1.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/m1.png"}]}}},
            {"id":"m2","title":"Two","duration":8.0,"poster":{"url":"https://cdn.test/m2.jpg"},
             "baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"https://cdn.test/m2.png"}]}}}]}"""))

        val widget = BlazeMomentsWidgetRowView(activity)
        // One item per vertical row, moments labelled sport, and moments-widget as the entry id
        // the player must receive.
        widget.initWidget(MelneNexLayout(itemsInRowCountVertical = 1), null, BlazeDataSourceType.Labels("sport"), BlazeCachingLevel(), "moments-widget")
        activity.setContentView(widget)
        val list = widget.widgetRecyclerView
        // Loading is asynchronous, and a holder for position 1 exists only once that row has been
        // laid out.
        await { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Robolectric records the player's intent instead of starting it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsPlayerActivity::class.java.name, started.component?.className)
        // IntentCompat reads the typed parcelable extra the same way on every API level.
        val args = IntentCompat.getParcelableExtra(started, MomentsFragment.ARGS_KEY, MomentsPlayerArgs::class.java)!!
        assertEquals("moments-widget", args.entryId)
        // The tapped row's moment is the one the player opens at.
        assertEquals("m2", args.momentId)
    }
}
