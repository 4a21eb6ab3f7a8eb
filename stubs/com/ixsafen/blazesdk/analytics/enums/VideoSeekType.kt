// Stand-in for the video-stories kit's analytics seek types (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class VideoSeekType {
    DOUBLE_TAP,
    SEEK_BAR,
}
