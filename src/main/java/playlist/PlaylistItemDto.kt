package playlist

import content.ContentDto
import s50.Serializable

/**
 * Every field defaults to null, so an empty input gives an item with all fields null.
 */
@Serializable
data class PlaylistItemDto(
    val id: Long?= null,
    val type: String?= null,
    val response: ContentDto?= null,
    val label: String?= null,
    val sid: String?= null
) {
    companion object {}
}
