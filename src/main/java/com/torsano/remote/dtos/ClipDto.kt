/*
 * Describes one clip in serialized form: counts with display strings, thumbnails, links, optional
 * actions and categories; a secondary constructor builds a placeholder clip.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Input may omit likeCountDisplay, likeCount, the three actions and isLive, which then become an
 * empty string, -1, null and false.
 */
@Serializable
data class ClipDto(
    val id: String,
    val playcardUrl: String,
    val url: String,
    val thumbnails: ThumbnailsDto,
    val description: String?,
    val shareCountDisplay: String,
    val shareCount: Int,
    val likeCountDisplay: String = "",
    val likeCount: Int = -1,
    val links: ClipLinksDto,
    val categories: List<String>,
    val action: ClipActionDto? = null,
    val primaryAction: ClipActionDto? = null,
    val secondaryAction: ClipActionDto? = null,
    val duration: Int,
    val clipCategories: List<ClipCategoryDto>,
    val isLive: Boolean = false,
) {
    /**
     * Sets each count and the duration to -1 and each text field, description included, to an
     * empty string rather than null.
     */
    constructor(
        thumbnails: ThumbnailsDto,
        links: ClipLinksDto,
        categories: List<String>,
        clipCategories: List<ClipCategoryDto>,
    ) : this(
        id = "",
        playcardUrl = "",
        url = "",
        thumbnails,
        description = "",
        shareCountDisplay = "",
        shareCount = -1,
        likeCountDisplay = "",
        likeCount = -1,
        links,
        categories,
        action = null,
        primaryAction = null,
        secondaryAction = null,
        duration = -1,
        clipCategories,
        isLive = false,
    )

    companion object {
        // Placeholder with blank thumbnail strings, default links and no categories.
        private val EMPTY_CLIP_DTO = ClipDto(ThumbnailsDto("", "", ""), ClipLinksDto(), emptyList(), emptyList())
    }
}
