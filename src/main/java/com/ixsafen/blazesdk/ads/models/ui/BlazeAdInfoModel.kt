package com.ixsafen.blazesdk.ads.models.ui

import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfiguration

/**
 * A story's, moment's or video's ad settings: how its ads are served ([type]) and, for IMA, the
 * ad tag to request with its title and custom parameters ([context]), and the item's own ads
 * configurations, which take precedence over the app's.
 */
data class BlazeAdInfoModel(
    val type: AdInfoType,
    val adTagUrl: String?,
    val adTitle: String?,
    val context: Map<String, String>?,
    val adsConfiguration: AdsConfiguration? = null,
)
