package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep

/**
 * A widget item image's remote style: the thumbnail type and the position the widget's switch
 * maps read. No caller reads a field of the style itself, so it holds none.
 */
@Keep
internal class WidgetItemImageStyleRemoteDto {
    @Keep
    internal enum class BlazeThumbnailTypeDto { SQUARE_ICON, VERTICAL_TWO_BY_THREE, CUSTOM }

    @Keep
    internal enum class MelneNexPositionDto {
        TOP_START, TOP_CENTER, TOP_END,
        CENTER_START, CENTER, CENTER_END,
        BOTTOM_START, BOTTOM_CENTER, BOTTOM_END,
    }
}
