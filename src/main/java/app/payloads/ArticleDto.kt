package app.payloads

import app.serialization.config.SimpleContentDto as ArticleRefDto
import app.tags.TagDto
import content.AppComponent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Properties with no default value (accountId, additionalInfo, commentsOn and similar) are
 * required constructor parameters, so decoding fails when a payload omits them, even though each
 * one accepts an explicit null.
 */
@Serializable
@SerialName("text")
data class ArticleDto(
    override val id: Long? = -1L,
    @SerialName("contentType")
    val type: String? = null,
    val accountId: Long?,
    val additionalInfo: JsonObject?,
    val commentsOn: Boolean?,
    val coordinates: List<String>?,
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
    override val references: Collection<ArticleRefDto>? = null,
    override val related: List<ArticleRefDto>? = null,
    override val subtitle: String? = null,
    val sid: String? = null,
    val duration: Int? = null,
    override val imageUrl: String? = null,
    val canonicalUrl: String? = null,
    val leadMedia: AppComponent? = null,
    val author: String? = null,
    val body: String? = null,
    val leadMediaType: String? = null,
    val hotlinkUrl: String? = null,
    val position: Int? = null
) : AppComponent()
