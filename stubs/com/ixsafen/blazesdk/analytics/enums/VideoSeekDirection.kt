// Stand-in for the video-stories kit's analytics seek directions (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class VideoSeekDirection {
    BACKWARD,
    FORWARD,
}
