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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stories widgets as a Compose screen hosts them: built once from their state handler. */
@RunWith(RobolectricTestRunner::class)
class StoriesWidgetComposeTest {

    private fun handler(layout: MelneNexLayout) = BlazeComposeWidgetStoriesStateHandler(
        widgetId = "stories-widget",
        widgetLayout = layout,
        playerStyle = BlazeStoryPlayerStyle(),
        dataSourceType = BlazeDataSourceType.Labels("top-stories"),
        cachingLevel = BlazeCachingLevel(),
    )

    @Test
    fun gridWidgetIsBuiltFromItsHandlerWithTheLayoutsColumns() {
        val handler = handler(MelneNexLayout(itemsInRowCountVertical = 3))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BlazeComposeStoriesWidgetGridView(Modifier, handler) }
        shadowOf(Looper.getMainLooper()).idle()

        val widget = handler.widgetNativeView as BlazeStoriesWidgetGridView
        assertTrue(widget.isAttachedToWindow)
        assertEquals(3, (widget.widgetRecyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun scrollableRowWidgetIsBuiltOnceAndReused() {
        val handler = handler(MelneNexLayout(itemsInRowCountVertical = 1, maxDisplayItemsCount = 5))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BlazeComposeStoriesWidgetRowView(Modifier, handler, enableScroll = true) }
        shadowOf(Looper.getMainLooper()).idle()
        val widget = handler.widgetNativeView as BlazeStoriesWidgetRowView
        assertTrue(widget.widgetRecyclerView.layoutManager is LinearLayoutManager)

        // A second composition with the same handler shows the same native widget.
        activity.setContent { BlazeComposeStoriesWidgetRowView(Modifier, handler, enableScroll = true) }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(widget, handler.widgetNativeView)
        assertTrue(widget.isAttachedToWindow)
    }
}
