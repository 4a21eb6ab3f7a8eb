package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsVideosCtaConfig

/** A video event's properties, in the order the videos player gives them. */
@Keep
data class AnalyticsPropsVideos(
    val playerId: String?,
    val videoId: String?,
    val videoTitle: String?,
    val audioState: AudioState?,
    val startTrigger: EventStartTrigger?,
    val exitTrigger: EventExitTrigger?,
    val videoDuration: Double?,
    val seekType: VideoSeekType?,
    val seekFromSeconds: Number?,
    val seekDirection: VideoSeekDirection?,
    val positionSeconds: Number?,
    val durationSeconds: Number?,
    val videoStartOrientation: BlazeAnalyticsOrientation?,
    val videoEndOrientation: BlazeAnalyticsOrientation?,
    val entities: Map<String, String>?,
    val ctaConfig: AnalyticsVideosCtaConfig?,
)
