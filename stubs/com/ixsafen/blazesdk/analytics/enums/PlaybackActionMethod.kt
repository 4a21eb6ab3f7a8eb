// Stand-in for the video-stories kit's analytics playback action methods (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class PlaybackActionMethod {
    PRESS,
    RELEASE,
}
