// Stand-in for the video-stories kit's IMA ad events, as its IMA handler is told of them (not in
// the tree).
package com.ixsafen.blazesdk.ads.ima

enum class BlazeIMAHandlerEventType {
    AD_REQUESTED,
    AD_LOADED,
    AD_STARTED,
    AD_FIRST_QUARTILE,
    AD_MIDPOINT,
    AD_THIRD_QUARTILE,
    AD_COMPLETED,
    ALL_ADS_COMPLETED,
    AD_PAUSED,
    AD_RESUMED,
    AD_SKIPPED,
    AD_CLICKED,
    AD_TAPPED,
}
