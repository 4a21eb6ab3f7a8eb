package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/** Where an interaction sits vertically, as the backend sends it. */
@Keep
enum class InteractionObjectYPositionDto {
    BOTTOM_TO_TOP, TOP_TO_TOP, BOTTOM_TO_BOTTOM, TOP_TO_BOTTOM, CENTER_TO_TOP, CENTER_Y, CENTER_TO_BOTTOM,
}
