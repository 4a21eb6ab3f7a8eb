package com.ixsafen.blazesdk.features.stories.widgets.compose.grid

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

/**
 * Composable function for displaying a Blaze Stories Widget in a grid layout.
 *
 * @param modifier Modifier for the layout.
 * @param widgetStoriesStateHandler State handler for the grid view.
 */
@Composable
@Keep
fun BlazeComposeStoriesWidgetGridView(
    modifier: Modifier,
    widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler,
) {
    // Reuse the native view if it is a grid view, or create a new one if necessary
    (widgetStoriesStateHandler.widgetNativeView as? BlazeStoriesWidgetGridView ?: run {
        // The view is built only when the handler holds no grid view, so it survives
        // recomposition; a row view left in the handler is replaced rather than reused.
        BlazeStoriesWidgetGridView(context = LocalContext.current).also { widget ->
            widgetStoriesStateHandler.widgetNativeView = widget
            // The handler is assigned before initWidget, so the next recomposition finds this view
            // even if initialisation is still running.
            widget.initWidget(
                widgetLayout = widgetStoriesStateHandler.widgetLayout,
                playerStyle = widgetStoriesStateHandler.playerStyle,
                dataSourceType = widgetStoriesStateHandler.dataSourceType,
                cachingLevel = widgetStoriesStateHandler.cachingLevel,
                widgetId = widgetStoriesStateHandler.widgetId,
                widgetRemoteId = widgetStoriesStateHandler.widgetRemoteId,
                widgetCallback = widgetStoriesStateHandler.widgetDelegate,
                shouldOrderWidgetByReadStatus = widgetStoriesStateHandler.shouldOrderWidgetByReadStatus,
                perItemStyleOverrides = widgetStoriesStateHandler.perItemStyleOverrides,
                onWidgetItemClickHandler = widgetStoriesStateHandler.onWidgetItemClickHandler,
            )
        }
    }).let { widget ->
        // Render the view using AndroidView
        AndroidView(
            factory = { widget },
            modifier = modifier,
            update = { },
        )
    }
}
