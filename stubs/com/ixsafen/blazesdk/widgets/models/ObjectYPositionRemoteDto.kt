// Stand-in for the video-stories kit's vertical anchors of a positioned object (not in the
// tree); the constants are those enummapping.ObjectYPositionMapping switches over.
package com.ixsafen.blazesdk.widgets.models

internal enum class ObjectYPositionRemoteDto {
    BOTTOM_TO_TOP,
    TOP_TO_TOP,
    BOTTOM_TO_BOTTOM,
    TOP_TO_BOTTOM,
    CENTER_TO_TOP,
    CENTER_Y,
    CENTER_TO_BOTTOM,
}
