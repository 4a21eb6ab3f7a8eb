package playlist

import app.tags.TagDto
import content.AppComponent
import content.PageInfoDto
import app.serialization.config.SimpleContentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import x50.JsonObject

@Serializable
@SerialName("playlist")
data class PlaylistDto(
    override val id: Long?= -1L,
    @SerialName("contentType")
    val type: String?= null,
    val accountId: Long?,
    val additionalInfo: JsonObject?,
    val commentsOn: Boolean?,
    val coordinates: List<Double>?,
    val copyright: String?,
    override val language: String?= null,
    val lastModified: Long?,
    val location: String?,
    override val metadata: JsonObject?= null,
    val onDemandUrl: String?= null,
    val platform: String?,
    override val date: String?= null,
    val publishFrom: Long?= null,
    val publishTo: Long?= null,
    override val tags: Collection<TagDto>?= null,
    override val title: String?= null,
    val summary: String?= null,
    override val description: String?= null,
    val titleTranslations: JsonObject?,
    val titleUrlSegment: String?,
    override val references: Collection<SimpleContentDto>?= null,
    override val related: List<SimpleContentDto>?= null,
    override val subtitle: String?=null,
    val sid: String?= null,
    val leadMedia:  AppComponent?= null,
    val coverItem:  AppComponent?= null,
    val items : Collection<PlaylistItemDto>?= null,
    val pageInfo: PageInfoDto?,
) : AppComponent()
