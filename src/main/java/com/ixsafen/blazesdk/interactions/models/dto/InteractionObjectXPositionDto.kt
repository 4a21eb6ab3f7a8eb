package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/** Where an interaction sits horizontally, as the backend sends it. */
@Keep
enum class InteractionObjectXPositionDto {
    START_TO_START, START_TO_END, END_TO_START, END_TO_END, CENTER_X, CENTER_TO_START, CENTER_TO_END,
}
