/*
 * Holds a feed of clips with an optional title, title image and navigation settings; only clips
 * has no default when deserialized.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ClipFeedDto(
    val feedTitle: String? = null,
    val feedTitleImageUrl: String? = null,
    val supportsNavigation: Boolean? = null,
    val navigableCategories: List<String>? = null,
    val clips: List<ClipDto>
) {
    companion object {
        @JvmField
        val EMPTY = ClipFeedDto(
            feedTitle = null,
            feedTitleImageUrl = null,
            supportsNavigation = null,
            navigableCategories = null,
            clips = emptyList()
        )
    }
}
