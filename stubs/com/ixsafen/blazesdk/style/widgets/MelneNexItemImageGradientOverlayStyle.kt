// Stand-in for the video-stories kit's gradient overlay style of a widget item's image (not in
// the tree): the positions its callers map to and switch over.
package com.ixsafen.blazesdk.style.widgets

class MelneNexItemImageGradientOverlayStyle {
    enum class BlazeGradientPosition {
        TOP,
        CENTER,
        BOTTOM,
    }
}
