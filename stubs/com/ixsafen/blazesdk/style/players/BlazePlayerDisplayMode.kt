// Stand-in for the video-stories kit's player display modes (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.style.players

enum class BlazePlayerDisplayMode {
    FIXED_RATIO_16_9,
    FIXED_RATIO_9_16,
    FULL_SCREEN,
    RESIZE_ASPECT_FILL_CENTER_CROP,
}
