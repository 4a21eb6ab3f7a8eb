// Stand-in for the video-stories kit's choice of ads configuration for a videos player (not in
// the tree): none, the fixed-percentages configuration, or the first one available.
package com.ixsafen.blazesdk.ads.models.ui

enum class BlazeVideosAdsConfigType {
    NONE,
    FIXED_PERCENTAGES,
    FIRST_AVAILABLE_ADS_CONFIG,
}
