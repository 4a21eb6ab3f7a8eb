package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/** An interaction's anchoring on each axis, its offsets in dp and what each is measured against. */
@Keep
data class InteractionPositionDto(
    val xPosition: InteractionObjectXPositionDto?,
    val xOffset: Int?,
    val xRelativeTo: InteractionRelativeToDto?,
    val yPosition: InteractionObjectYPositionDto?,
    val yOffset: Int?,
    val yRelativeTo: InteractionRelativeToDto?,
)
