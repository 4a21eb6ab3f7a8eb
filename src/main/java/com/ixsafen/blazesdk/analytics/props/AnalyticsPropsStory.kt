package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** A story page event's properties. */
@Keep
data class AnalyticsPropsStory(
    val streamId: String? = null,
    val storyId: String? = null,
    val storyName: String? = null,
    val storyPageId: String? = null,
    val pageIndex: Int? = null,
    val pageCount: Int? = null,
    val navigationType: EventNavigationType? = null,
    val navigationDirection: EventNavigationDirection? = null,
    val startTrigger: EventStartTrigger? = null,
    val exitTrigger: EventExitTrigger? = null,
    val pageDurationSeconds: Double? = null,
    val gestureType: GestureType? = null,
    val method: PlaybackActionMethod? = null,
    val properties: String? = null,
    val layerId: Map<String, String>? = null,
    val closedCaptionsState: ClosedCaptionsState? = null,
    val storyPageIndex: Number? = null,
    val muteState: AudioState? = null,
)
