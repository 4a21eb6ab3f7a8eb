package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/** What an interaction's position is measured from: the player or the screen. */
@Keep
enum class InteractionRelativeToDto { PLAYER, SCREEN }
