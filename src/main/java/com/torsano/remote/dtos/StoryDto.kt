package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/** A story as the stories backend sends it. */
@Serializable
data class StoryDto(
    val id: String,
    val title: String = "",
    val profilePictureUrl: String = "",
    val pages: List<PageDto> = emptyList(),
    val timestamp: String = "",
    val thumbnails: ThumbnailsDto = ThumbnailsDto(),
    val categories: List<CategoryDto> = emptyList(),
    val isLive: Boolean? = null,
)
