// Stand-in for the video-stories kit's state of a moments widget shown in Compose (not in the
// tree): what the widget is built with, and the native widget once built, so that recomposition
// reuses it (as the kit's videos one).
package com.ixsafen.blazesdk.features.moments.widgets.compose

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

class BlazeComposeWidgetMomentsStateHandler(
    val widgetId: String,
    val widgetLayout: MelneNexLayout,
    val playerStyle: BlazeMomentsPlayerStyle?,
    val dataSourceType: BlazeDataSourceType,
    val cachingLevel: BlazeCachingLevel,
    val shouldOrderWidgetByReadStatus: Boolean = false,
) {
    var widgetNativeView: BlazeBaseMomentsWidget? = null
}
