package com.ixsafen.blazesdk.ads.models.ui

/**
 * A story's, moment's or video's ad settings: how its ads are served ([type]) and, for IMA, the
 * ad tag to request with its title and custom parameters ([context]).
 */
data class BlazeAdInfoModel(
    val type: AdInfoType,
    val adTagUrl: String?,
    val adTitle: String?,
    val context: Map<String, String>?,
)
