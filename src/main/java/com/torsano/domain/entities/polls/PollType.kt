/*
 * Enumerates the two poll kinds, serialized as the strings image and text.
 */
package com.torsano.domain.entities.polls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class PollType {
    @SerialName("image")
    IMAGE,

    @SerialName("text")
    TEXT;
}
