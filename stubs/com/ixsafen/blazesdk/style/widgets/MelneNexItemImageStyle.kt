// Stand-in for the video-stories kit's style of a widget item's image (not in the tree): the
// thumbnail kinds an item can show and the nine positions an element can take on the image.
package com.ixsafen.blazesdk.style.widgets

class MelneNexItemImageStyle {
    enum class BlazeThumbnailType {
        SQUARE_ICON,
        VERTICAL_TWO_BY_THREE,
        CUSTOM,
        GIF,
        ANIMATED_THUMBNAIL_POSTER,
    }

    enum class BlazeImagePosition {
        TopStart,
        TopCenter,
        TopEnd,
        CenterStart,
        Center,
        CenterEnd,
        BottomStart,
        BottomCenter,
        BottomEnd,
    }
}
