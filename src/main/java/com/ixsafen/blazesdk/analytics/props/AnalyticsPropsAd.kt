package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** An ad event's properties: the content it stands in, its advertiser and campaign. */
@Keep
data class AnalyticsPropsAd(
    val streamId: String? = null,
    val storyId: String? = null,
    val storyName: String? = null,
    val progress: Double? = null,
    val type: ContentType? = null,
    val trigger: EventExitTrigger? = null,
    val storyIndex: Number? = null,
    val method: PlaybackActionMethod? = null,
    val muteState: AudioState? = null,
    val advertiserName: String? = null,
    val advertiserId: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adServer: String? = null,
    val adInsertionLogic: String? = null,
    val adIndex: Int? = null,
    val layerId: Map<String, String>? = null,
    val gestureType: GestureType? = null,
)
