// Stand-in for the video-stories kit's model of a Google custom native ad (not in the tree): what
// the ad shows, its tracking pixels and what analytics reports of it (advertiser and campaign, its
// index among the inserted ads and how it was inserted); an ad is valid until it has been opened once.
package com.ixsafen.blazesdk.ads.custom_native.models

class BlazeGoogleCustomNativeAdModel(
    val content: Content,
    val trackingPixelAdList: List<BlazeTrackingPixel>?,
    val analyticsData: AnalyticsData? = null,
) {
    var valid: Boolean = true
    var adIndex: Int? = null
    var adInsertionLogicForAnalytics: String? = null

    class AnalyticsData(
        val advertiserName: String?,
        val advertiserId: String?,
        val campaignId: String?,
        val campaignName: String?,
        val adServer: String?,
    )

    sealed class Content {
        class Image(val url: String) : Content()
        class Video(val url: String) : Content()
    }
}
