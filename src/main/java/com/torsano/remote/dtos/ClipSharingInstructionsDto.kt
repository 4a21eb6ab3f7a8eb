/*
 * Serializable sharing texts; a missing key decodes as an empty string.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ClipSharingInstructionsDto(
    val default: String = "",
    val email: String = ""
)
