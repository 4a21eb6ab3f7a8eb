package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/**
 * An interaction (poll, quiz ...) as the backend sends it: the page that draws it, its offsets and
 * sizes as fractions of the player, its design overrides and start data, and where it sits
 * ([bounds]); app.interaction.InteractionMapper makes the UI model from it.
 */
@Keep
data class InteractionDto(
    val id: String?,
    val type: String?,
    val htmlUrl: String?,
    val topOffset: Float?,
    val startOffset: Float?,
    val relativeHeight: Float?,
    val relativeWidth: Float?,
    val designOverrides: String?,
    val initData: String?,
    val bounds: InteractionBoundsDto?,
)
