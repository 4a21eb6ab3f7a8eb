/*
 * Hosts the native row stories widget inside Compose. The public composable only forwards to a
 * private one. That function reuses the handler's stored native view if it is a row view.
 * Otherwise it creates one from the current context, stores it in the handler and initializes it
 * from the handler's settings. With scrolling enabled, the modifier comes from
 * widgetScrollModifier before AndroidView shows that same instance; the update block does nothing.
 */
package com.ixsafen.blazesdk.features.stories.widgets.compose.row

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import widgets.widgetScrollModifier

/**
 * Equivalent Composable function for the BlazeStoriesWidgetRowView
 */
@Keep
@Composable
fun BlazeComposeStoriesWidgetRowView(
    modifier: Modifier,
    widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler,
    enableScroll: Boolean = false,
) {
    // enableScroll defaults to false, so the caller's modifier reaches AndroidView unchanged
    // unless scrolling is requested.
    renderRowView(modifier, widgetStoriesStateHandler, enableScroll)
}

@Composable
private fun renderRowView(
    modifier: Modifier,
    widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler,
    enableScroll: Boolean,
) {
    // Holds the caller's modifier and is replaced only in the scroll branch below.
    var mModifier = modifier

    // Safe unwrapping of the native view
    (widgetStoriesStateHandler.widgetNativeView as? BlazeStoriesWidgetRowView ?: run {

        LocalContext.current.let {
            BlazeStoriesWidgetRowView(context = it).apply {
                // The view is stored before initWidget, so later recompositions find it through
                // the handler and do not build another.
                widgetStoriesStateHandler.widgetNativeView = this
                // Settings are read from the handler only here, at creation; a reused view keeps
                // its first settings.
                initWidget(
                    widgetLayout = widgetStoriesStateHandler.widgetLayout,
                    playerStyle = widgetStoriesStateHandler.playerStyle,
                    dataSourceType = widgetStoriesStateHandler.dataSourceType,
                    cachingLevel = widgetStoriesStateHandler.cachingLevel,
                    widgetId = widgetStoriesStateHandler.widgetId,
                    widgetRemoteId = widgetStoriesStateHandler.widgetRemoteId,
                    widgetCallback = widgetStoriesStateHandler.widgetDelegate,
                    shouldOrderWidgetByReadStatus = widgetStoriesStateHandler.shouldOrderWidgetByReadStatus,
                    perItemStyleOverrides = widgetStoriesStateHandler.perItemStyleOverrides,
                    onWidgetItemClickHandler = widgetStoriesStateHandler.onWidgetItemClickHandler
                )
            }
        }

    }).let { widget ->
        // Apply the widget's scroll behaviour when scrolling is enabled
        if (enableScroll) {
            // The returned function is built from the layout and this widget instance, then
            // applied to the caller's modifier.
            mModifier = widgetScrollModifier(widgetStoriesStateHandler.widgetLayout, widget)(modifier)
        }

        // Rendering the StoriesWidgetRowView using AndroidView
        AndroidView(
            factory =
            {
                widget
            },
            modifier = mModifier,
            update = { },
        )
    }
}
