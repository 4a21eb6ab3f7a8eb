// Stand-in for the video-stories kit's horizontal anchors of a positioned object (not in the
// tree); the constants are those enummapping.ObjectXPositionMapping switches over.
package com.ixsafen.blazesdk.widgets.models

internal enum class ObjectXPositionRemoteDto {
    START_TO_START,
    START_TO_END,
    END_TO_START,
    END_TO_END,
    CENTER_X,
    CENTER_TO_START,
    CENTER_TO_END,
}
