package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep

/** The shade under the moments player's texts and buttons, and where it ends. */
@Keep
data class BlazeMomentsPlayerFooterGradientStyle(
    var isVisible: Boolean,
    var startColor: Int,
    var endColor: Int,
    var endPositioning: BlazeEndPositioning,
) {
    @Keep
    enum class BlazeEndPositioning { BOTTOM_TO_CONTAINER, BOTTOM_TO_CTA }
}
