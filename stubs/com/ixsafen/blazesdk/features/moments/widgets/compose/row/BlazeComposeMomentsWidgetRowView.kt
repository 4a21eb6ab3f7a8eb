// Stand-in for the video-stories kit's Compose host of its moments row widget (not in the tree): builds
// the row widget once from its state handler and shows it in an AndroidView, with the widget's
// scroll behaviour when scrolling is enabled (as the kit's stories row host does).
package com.ixsafen.blazesdk.features.moments.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import widgets.widgetScrollModifier

@Composable
fun BlazeComposeMomentsWidgetRowView(
    modifier: Modifier,
    widgetMomentsStateHandler: BlazeComposeWidgetMomentsStateHandler,
    enableScroll: Boolean = false,
) {
    val widget = widgetMomentsStateHandler.widgetNativeView as? BlazeMomentsWidgetRowView
        ?: BlazeMomentsWidgetRowView(LocalContext.current).also {
            widgetMomentsStateHandler.widgetNativeView = it
            it.initWidget(
                widgetLayout = widgetMomentsStateHandler.widgetLayout,
                playerStyle = widgetMomentsStateHandler.playerStyle,
                dataSourceType = widgetMomentsStateHandler.dataSourceType,
                cachingLevel = widgetMomentsStateHandler.cachingLevel,
                widgetId = widgetMomentsStateHandler.widgetId,
                shouldOrderWidgetByReadStatus = widgetMomentsStateHandler.shouldOrderWidgetByReadStatus,
            )
        }
    val rowModifier = if (enableScroll) widgetScrollModifier(widgetMomentsStateHandler.widgetLayout, widget)(modifier) else modifier
    AndroidView(factory = { widget }, modifier = rowModifier, update = { })
}
