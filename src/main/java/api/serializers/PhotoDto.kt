package api.serializers

import app.serialization.config.SimpleContentDto
import content.AppComponent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.tags.TagDto
import x50.JsonObject

/**
 * Only id, type and the optional tail fields have defaults; the rest must appear in the input. Id
 * defaults to -1 rather than null, so a missing id and an explicit null stay distinguishable.
 */
@Serializable
@SerialName("photo")
data class PhotoDto(
    override val id: Long? = -1L,
    @SerialName("contentType")
    val type: String? = null,
    val accountId: Long?,
    val additionalInfo: JsonObject?,
    val commentsOn: Boolean?,
    val coordinates: List<Double>?,
    val copyright: String?,
    override val language: String? = null,
    val lastModified: Long?,
    val location: String?,
    override val metadata: JsonObject? = null,
    val onDemandUrl: String? = null,
    val platform: String?,
    override val date: String? = null,
    val publishFrom: Long? = null,
    val publishTo: Long? = null,
    override val tags: Collection<TagDto>? = null,
    override val title: String? = null,
    val summary: String? = null,
    override val description: String? = null,
    val titleTranslations: JsonObject?,
    val titleUrlSegment: String?,
    override val references: Collection<SimpleContentDto>? = null,
    override val related: List<SimpleContentDto>? = null,
    override val subtitle: String? = null,
    val sid: String? = null,
    override val imageUrl: String? = null,
    val photoSize: PhotoSizeDto? = null,
    val variants: Collection<PhotoVariantDto>? = null
) : AppComponent()
