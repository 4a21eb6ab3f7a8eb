// Stand-in for the video-stories kit's analytics value of the player's orientation (not in the tree).
package com.ixsafen.blazesdk.analytics.enums

enum class BlazeAnalyticsOrientation {
    PORTRAIT,
    LANDSCAPE,
}
