package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** A moment event's properties. */
@Keep
data class AnalyticsPropsMoments(
    val playerId: String? = null,
    val parentContentId: String? = null,
    val parentContentTitle: String? = null,
    val momentIndex: Int? = null,
    val eventNavigationType: EventNavigationType? = null,
    val eventNavigationDirection: EventNavigationDirection? = null,
    val eventStartTriggerValue: EventStartTrigger? = null,
    val eventExitTriggerValue: EventExitTrigger? = null,
    val momentDuration: Double? = null,
    val percentagePlayed: Number? = null,
    val playbackActionMethod: PlaybackActionMethod? = null,
    val audioState: AudioState? = null,
    val playbackPosition: Number? = null,
    val entityMap: Map<String, String>? = null,
    val closedCaptionsState: ClosedCaptionsState? = null,
    val buttonName: String? = null,
)
