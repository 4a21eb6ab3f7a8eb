// Stand-in for the video-stories kit's choice of ads configuration for a moments player (not in
// the tree): none, every X moments, or the first one available.
package com.ixsafen.blazesdk.ads.models.ui

enum class BlazeMomentsAdsConfigType {
    NONE,
    EVERY_X_MOMENTS,
    FIRST_AVAILABLE_ADS_CONFIG,
}
