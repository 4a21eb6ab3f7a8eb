package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep

/** The shade at the top of the moments player. */
@Keep
data class BlazeMomentsPlayerHeaderGradientStyle(
    var isVisible: Boolean,
    var startColor: Int,
    var endColor: Int,
)
