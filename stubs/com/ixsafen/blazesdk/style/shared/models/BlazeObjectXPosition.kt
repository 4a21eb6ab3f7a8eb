// Stand-in for the video-stories kit's horizontal anchor of a positioned object (not in the tree): the
// constants its callers name.
package com.ixsafen.blazesdk.style.shared.models

enum class BlazeObjectXPosition {
    CENTER,
    CENTER_TO_END,
    CENTER_TO_START,
    CENTER_X,
    END,
    END_TO_END,
    END_TO_START,
    START,
    START_TO_END,
    START_TO_START,
}
