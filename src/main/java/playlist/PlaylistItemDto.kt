/*
 * Holds one playlist entry whose five fields all default to null, with serialization delegated to
 * PlaylistItemDtoSerializer.
 */
package playlist

import content.AppComponent
import kotlinx.serialization.Serializable

@Serializable(with = PlaylistItemDtoSerializer::class)
data class PlaylistItemDto(
    val id: Long?= null,
    val type: String?= null,
    val response: AppComponent?= null,
    val label: String?= null,
    val sid: String?= null
) {
    companion object {}
}
