package com.ixsafen.blazesdk.ads.models.ui

/** A story's banner ad: its ad unit and the banner's size name. */
data class BlazeBannerAdInfo(val adUnitId: String, val size: String) {
    /** What a banner is requested with: this ad, null when it names no ad unit. */
    fun asRequestData(): BlazeBannerAdInfo? = takeIf { adUnitId.isNotBlank() }
}
