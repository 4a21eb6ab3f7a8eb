package app.video4

import app.tags.TagDto
import kotlinx.serialization.Serializable

/**
 * Numeric size fields default to 0 when absent, while the other fields default to null.
 */
@Serializable
data class VideoVariantDto(
    val parentId: Long? = 0,
    val width: Int? = 0,
    val height: Int? = 0,
    val aspectRatio: Double? = null,
    val displayAspectRatio: String? = null,
    val bitRate: Int? = 0,
    val codec: String? = null,
    val duration: Int? = null,
    val format: String? = null,
    val frameRate: Float? = null,
    val mediaId: String? = null,
    val tags: Collection<TagDto>? = null
)
