// Stand-in for the video-stories kit's state of a videos widget shown in Compose (not in the
// tree): what the widget is built with, and the native widget once built, so that recomposition
// reuses it.
package com.ixsafen.blazesdk.features.videos.widgets.compose

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

class BlazeComposeWidgetVideosStateHandler(
    val widgetId: String,
    val widgetLayout: MelneNexLayout,
    val playerStyle: BlazeVideosPlayerStyle?,
    val dataSourceType: BlazeDataSourceType,
    val cachingLevel: BlazeCachingLevel,
    val shouldOrderWidgetByReadStatus: Boolean = false,
) {
    var widgetNativeView: BlazeBaseVideosWidget? = null
}
