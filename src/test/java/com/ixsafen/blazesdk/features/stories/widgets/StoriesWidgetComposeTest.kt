/*
 * Hosts the Compose wrappers of the stories grid and row widgets in a Robolectric
 * ComponentActivity. Each test then reads back the native view that the wrapper leaves on its
 * state handler. The handler factory fixes the widget id, player style, label source and caching
 * level, so tests vary only the layout and, in the last test, the delegate. After each setContent
 * the main looper is idled so composition and view attachment finish before anything is asserted.
 * The failure test also points the SDK at a mock server answering 404 and waits for the delegate's
 * callback.
 */
package com.ixsafen.blazesdk.features.stories.widgets

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.grid.BlazeComposeStoriesWidgetGridView
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import app.base.BaseStoriesViewModel
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import testing.await

/** The stories widgets as a Compose screen hosts them: built once from their state handler, a failed load told to their delegate. */
@RunWith(RobolectricTestRunner::class)
class StoriesWidgetComposeTest {

    /**
     * The delegate defaults to null, so only the failure test receives load callbacks.
     */
    private fun handler(layout: MelneNexLayout, delegate: MelneNexDelegate? = null) = BlazeComposeWidgetStoriesStateHandler(
        widgetId = "stories-widget",
        widgetLayout = layout,
        playerStyle = BlazeStoryPlayerStyle(),
        dataSourceType = BlazeDataSourceType.Labels("top-stories"),
        cachingLevel = BlazeCachingLevel(),
        widgetDelegate = delegate,
    )

    @Test
    fun gridWidgetIsBuiltFromItsHandlerWithTheLayoutsColumns() {
        // itemsInRowCountVertical of 3 is expected to become the grid's span count of 3.
        val handler = handler(MelneNexLayout(itemsInRowCountVertical = 3))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BlazeComposeStoriesWidgetGridView(Modifier, handler) }
        // Runs the main thread's pending work so the composed native widget is created and
        // attached before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val widget = handler.widgetNativeView as BlazeStoriesWidgetGridView
        assertTrue(widget.isAttachedToWindow)
        assertEquals(3, (widget.widgetRecyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun scrollableRowWidgetIsBuiltOnceAndReused() {
        // A layout of one item per row, with up to five items, rendered through the scrollable row
        // wrapper, which is expected to use a LinearLayoutManager.
        val handler = handler(MelneNexLayout(itemsInRowCountVertical = 1, maxDisplayItemsCount = 5))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BlazeComposeStoriesWidgetRowView(Modifier, handler, enableScroll = true) }
        shadowOf(Looper.getMainLooper()).idle()
        val widget = handler.widgetNativeView as BlazeStoriesWidgetRowView
        assertTrue(widget.widgetRecyclerView.layoutManager is LinearLayoutManager)

        // A second composition with the same handler shows the same native widget.
        activity.setContent { BlazeComposeStoriesWidgetRowView(Modifier, handler, enableScroll = true) }
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame shows the handler kept the first native view instead of building a new one,
        // and that view is attached again after the second composition.
        assertSame(widget, handler.widgetNativeView)
        assertTrue(widget.isAttachedToWindow)
    }

    @Test
    fun aSourceThatFailsToLoadReachesTheDelegateAsAnError() {
        // This server is local to the test and is shut down at its end, since the class has no
        // teardown.
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404))
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
        // A thread-safe list, because the await polling reads it while the delegate appends to it.
        val results = CopyOnWriteArrayList<BlazeResult<Unit>>()
        val handler = handler(MelneNexLayout(itemsInRowCountVertical = 3), object : MelneNexDelegate {
            override fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>) {
                results += result
            }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BlazeComposeStoriesWidgetGridView(Modifier, handler) }
        // Polls until the newest callback is an error, which the queued 404 on the Labels fetch
        // should produce.
        await { results.lastOrNull() is BlazeResult.Error }
        // The request path confirms the handler's label "top-stories" reached the server.
        assertEquals("/v1.3/Stories/Labels?ApiKey=key-1&labels=top-stories&getOriginalQuality=false", server.takeRequest().path)

        // The stories changing afterwards (their last change is replayed to each new widget) leaves the error shown.
        runBlocking { StoriesRepositoryImpl.processStories() }
        // Twenty-five rounds of idling plus 20 ms sleeps, about half a second, give any replayed
        // change time to reach the main thread before checking.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Both the delegate's last result and the view model's state must still be errors after
        // the stories changed.
        assertTrue(results.last() is BlazeResult.Error)
        assertTrue(handler.widgetNativeView!!.storiesViewModel!!.state.value is BaseStoriesViewModel.ViewState.Error)
        // Global SDK state is reset by hand, so later tests do not reach this server.
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }
}
