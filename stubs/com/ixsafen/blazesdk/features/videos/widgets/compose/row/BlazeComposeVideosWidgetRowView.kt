// Stand-in for the video-stories kit's Compose host of its videos row widget (not in the tree): builds
// the row widget once from its state handler and shows it in an AndroidView, with the widget's
// scroll behaviour when scrolling is enabled (as the kit's stories row host does).
package com.ixsafen.blazesdk.features.videos.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.row.BlazeVideosWidgetRowView
import widgets.widgetScrollModifier

@Composable
fun BlazeComposeVideosWidgetRowView(
    modifier: Modifier,
    widgetVideosStateHandler: BlazeComposeWidgetVideosStateHandler,
    enableScroll: Boolean = false,
) {
    val widget = widgetVideosStateHandler.widgetNativeView as? BlazeVideosWidgetRowView
        ?: BlazeVideosWidgetRowView(LocalContext.current).also {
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
    val rowModifier = if (enableScroll) widgetScrollModifier(widgetVideosStateHandler.widgetLayout, widget)(modifier) else modifier
    AndroidView(factory = { widget }, modifier = rowModifier, update = { })
}
