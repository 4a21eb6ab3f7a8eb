package playlist

import app.tags.TagDto
import content.ContentDto
import content.PageInfoDto
import ru.ReferenceDto
import s50.Serializable
import x50.JsonObject

@Serializable
data class PlaylistDto(
    val id: Long?= -1L,
    val type: String?= null,
    val accountId: Long?,
    val additionalInfo: JsonObject?,
    val commentsOn: Boolean?,
    val coordinates: List<Double>?,
    val copyright: String?,
    val language: String?= null,
    val lastModified: Long?,
    val location: String?,
    val metadata: JsonObject?= null,
    val onDemandUrl: String?= null,
    val platform: String?,
    val date: String?= null,
    val publishFrom: Long?= null,
    val publishTo: Long?= null,
    val tags: Collection<TagDto>?= null,
    val title: String?= null,
    val summary: String?= null,
    val description: String?= null,
    val titleTranslations: JsonObject?,
    val titleUrlSegment: String?,
    val references: Collection<ReferenceDto>?= null,
    val related: List<ReferenceDto>?= null,
    val subtitle: String?=null,
    val sid: String?= null,
    val leadMedia:  ContentDto?= null,
    val coverItem:  ContentDto?= null,
    val items : Collection<PlaylistItemDto>?= null,
    val pageInfo: PageInfoDto?,
) : ContentDto() {
    /**
     * These overrides expose the constructor fields through the ContentDto accessors, returning
     * them unchanged, nulls included.
     */
    override fun date() = date

    override fun description() = description

    override fun id() = id

    override fun language() = language

    override fun metadata() = metadata

    override fun references() = references

    override fun related() = related

    override fun subtitle() = subtitle

    override fun tags() = tags

    override fun title() = title

}
