// Stand-in for the video-stories kit's vertical anchor of a positioned object (not in the tree): the
// constants its callers name.
package com.ixsafen.blazesdk.style.shared.models

enum class BlazeObjectYPosition {
    BOTTOM,
    BOTTOM_TO_BOTTOM,
    BOTTOM_TO_TOP,
    CENTER,
    CENTER_TO_BOTTOM,
    CENTER_TO_TOP,
    CENTER_Y,
    TOP,
    TOP_TO_BOTTOM,
    TOP_TO_TOP,
}
