package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/** An interaction's size: ratios of its parent's, or fixed sizes in dp. */
@Keep
data class InteractionSizeDto(
    val widthRatio: Float?,
    val heightRatio: Float?,
    val absoluteWidth: Int?,
    val absoluteHeight: Int?,
)
