/*
 * Holds a photo's optional width, height and aspect ratio, all null by default.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable
data class PhotoSizeDto(
    val width: Int? = null,
    val height: Int? = null,
    val aspectRatio: Float? = null
)
