/*
 * One photo variant: parent id, width, height (zero by default), URL and tag.
 */
package api.serializers

import kotlinx.serialization.Serializable
import app.tags.TagDto

@Serializable
data class PhotoVariantDto(
    val parentId: Long? = 0L,
    val width: Int? = 0,
    val height: Int? = 0,
    val url: String? = null,
    val tag: TagDto? = null
)
