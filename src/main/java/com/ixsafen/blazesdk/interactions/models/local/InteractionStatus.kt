package com.ixsafen.blazesdk.interactions.models.local

/**
 * A row of the local `interactions_status` table: the user's answer ([interactionValue]) to the
 * interaction [interactionId].
 */
data class InteractionStatus(
    val interactionId: String?,
    val interactionValue: String?,
)
