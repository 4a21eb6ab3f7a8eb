package com.ixsafen.blazesdk.interactions.models.dto

import androidx.annotation.Keep

/**
 * The interaction page's answer (JSON, read with Gson): the user's response, and the start data the
 * page wants next time it opens for this interaction.
 */
@Keep
data class InteractionAnswerResponse(
    val userResponse: String?,
    val newInitData: String?,
)
