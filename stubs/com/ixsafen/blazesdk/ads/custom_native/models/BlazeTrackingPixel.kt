// Stand-in for the video-stories kit's tracking pixel of a custom native ad (not in the tree):
// the URLs to call when the ad reaches the pixel's event, with the user agent to call them with.
package com.ixsafen.blazesdk.ads.custom_native.models

data class BlazeTrackingPixel(
    val eventType: PixelAdsEvents,
    val urls: List<String>,
    val customUserAgent: String? = null,
) {
    enum class PixelAdsEvents {
        OPENED_AD,
        AD_PAGE_START,
        AD_PAGE_FIRST_QUARTER,
        AD_PAGE_THIRD,
        AD_PAGE_MID,
        AD_PAGE_COMPLETE,
        PAUSED_AD_PAGE,
        RESUMED_AD_PAGE,
        CTA_CLICKED,
    }
}
