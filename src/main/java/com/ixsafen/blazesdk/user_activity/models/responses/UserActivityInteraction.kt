package com.ixsafen.blazesdk.user_activity.models.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Represents a user's interaction and the response given to it.
 *
 * @property interactionId   The identifier of the interaction.
 * @property responseId      The identifier of the response the user gave.
 */
@Keep
data class UserActivityInteraction(
    @SerializedName("interactionId")
    val interactionId: String,
    @SerializedName("responseId")
    val responseId: String,
)
