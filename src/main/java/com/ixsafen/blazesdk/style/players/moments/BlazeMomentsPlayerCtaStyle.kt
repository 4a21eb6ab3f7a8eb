package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** The style of the moments player's call-to-action button and where it is laid out. */
@Keep
data class BlazeMomentsPlayerCtaStyle(
    var cornerRadius: BlazeDp,
    var textSize: Float,
    var fontResId: Int?,
    var width: BlazeDp?,
    var height: BlazeDp,
    var icon: BlazeMomentsPlayerCtaIconStyle?,
    var horizontalAlignment: BlazeCTAHorizontalAlignment,
    var layoutPositioning: BlazeCTAPositioning,
) {
    @Keep
    enum class BlazeCTAHorizontalAlignment { LEFT, CENTER, RIGHT, FULL_WIDTH }

    /** Whether the buttons stack stands above the button or beside it, at its bottom. */
    @Keep
    enum class BlazeCTAPositioning { TOP, BOTTOM_LEFT }
}
