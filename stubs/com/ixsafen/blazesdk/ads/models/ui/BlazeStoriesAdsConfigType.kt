// Stand-in for the video-stories kit's choice of ads configuration for a stories player (not in
// the tree): none, every X stories, fixed page indexes, or the first one available.
package com.ixsafen.blazesdk.ads.models.ui

enum class BlazeStoriesAdsConfigType {
    NONE,
    EVERY_X_STORIES,
    FIXED_PAGES_INDEX,
    FIRST_AVAILABLE_ADS_CONFIG,
}
