// Stand-in for the video-stories kit's state of a stories widget shown in Compose (not in the
// tree): what the widget is built with, and the native widget once built, so that
// recomposition reuses it.
package com.ixsafen.blazesdk.features.stories.widgets.compose

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

class BlazeComposeWidgetStoriesStateHandler(
    val widgetId: String,
    val widgetLayout: MelneNexLayout,
    val playerStyle: BlazeStoryPlayerStyle,
    val dataSourceType: BlazeDataSourceType,
    val cachingLevel: BlazeCachingLevel,
    val widgetRemoteId: String? = null,
    val widgetDelegate: MelneNexDelegate? = null,
    val shouldOrderWidgetByReadStatus: Boolean = false,
    val perItemStyleOverrides: Map<*, *> = emptyMap<Any, Any>(),
    val onWidgetItemClickHandler: Function<MelneNexItemClickHandlerState>? = null,
) {
    var widgetNativeView: BlazeBaseStoryWidget? = null
}
