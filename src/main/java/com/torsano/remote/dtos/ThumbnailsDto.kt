/*
 * A story's thumbnail URLs by size, each empty when missing.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ThumbnailsDto(val small: String = "", val medium: String = "", val large: String = "")
