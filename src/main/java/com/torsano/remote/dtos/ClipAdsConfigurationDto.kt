/*
 * Clip ad settings from the backend. Absent values decode as zero.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ClipAdsConfigurationDto(val frequency: Int = 0, val buffer: Int = 0)
