package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/**
 * An ad event's properties: the content it stands in, its advertiser and campaign; an IMA ad's
 * also the app, kit and device, the ad itself, its tag, the user and session and custom params.
 */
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
    val applicationName: String? = null,
    val applicationVersion: String? = null,
    val sdkVersion: String? = null,
    val os: String? = null,
    val deviceName: String? = null,
    val adId: String? = null,
    val adTitle: String? = null,
    val adDescription: String? = null,
    val adSystem: String? = null,
    val isSkippable: Boolean? = null,
    val skipTimeOffset: Double? = null,
    val adTagUrl: String? = null,
    val duration: Double? = null,
    val userId: String? = null,
    val sessionID: String? = null,
    val contentType: ContentType? = null,
    val imaCustomParams: Map<String, String>? = null,
)
