// Stand-in for the video-stories kit's model of a Google custom native ad (not in the tree): what
// the ad shows and its tracking pixels; an ad is valid until it has been opened once.
package com.ixsafen.blazesdk.ads.custom_native.models

class BlazeGoogleCustomNativeAdModel(
    val content: Content,
    val trackingPixelAdList: List<BlazeTrackingPixel>?,
) {
    var valid: Boolean = true

    sealed class Content {
        class Image(val url: String) : Content()
        class Video(val url: String) : Content()
    }
}
