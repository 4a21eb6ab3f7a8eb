// Stand-in for the video-stories kit's Compose host of its videos grid widget (not in the tree):
// builds the grid widget once from its state handler and shows it in an AndroidView.
package com.ixsafen.blazesdk.features.videos.widgets.compose.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.grid.BlazeVideosWidgetGridView

@Composable
fun BlazeComposeVideosWidgetGridView(
    modifier: Modifier,
    widgetVideosStateHandler: BlazeComposeWidgetVideosStateHandler,
) {
    val widget = widgetVideosStateHandler.widgetNativeView as? BlazeVideosWidgetGridView
        ?: BlazeVideosWidgetGridView(LocalContext.current).also {
            widgetVideosStateHandler.widgetNativeView = it
            it.initWidget(
                widgetLayout = widgetVideosStateHandler.widgetLayout,
                playerStyle = widgetVideosStateHandler.playerStyle,
                dataSourceType = widgetVideosStateHandler.dataSourceType,
                cachingLevel = widgetVideosStateHandler.cachingLevel,
                widgetId = widgetVideosStateHandler.widgetId,
                shouldOrderWidgetByReadStatus = widgetVideosStateHandler.shouldOrderWidgetByReadStatus,
            )
        }
    AndroidView(factory = { widget }, modifier = modifier, update = { })
}
