/*
 * Serializable clip link holder; because of @Required, input without an android key fails to
 * decode.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ClipLinksDto(
    @Required val android: String = ""
)
