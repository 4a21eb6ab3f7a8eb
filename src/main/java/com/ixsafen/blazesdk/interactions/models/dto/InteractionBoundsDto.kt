package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/** Where an interaction's view sits ([position]) and how big it is ([size]), as the backend sends it. */
@Keep
data class InteractionBoundsDto(
    val position: InteractionPositionDto?,
    val size: InteractionSizeDto?,
)
