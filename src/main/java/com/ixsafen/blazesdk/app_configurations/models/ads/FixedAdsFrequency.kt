package com.ixsafen.blazesdk.app_configurations.models.ads

/** An ad every [interval] videos, from the video the player is at. */
data class FixedAdsFrequency(val interval: Int) : VideosSequenceConfig
