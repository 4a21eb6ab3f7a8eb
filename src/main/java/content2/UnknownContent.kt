package content2

import app.imagesize.ImageSizeEntity as MediaAsset
import app.time.InstantTimestamp
import dates.defaultDate
import java.time.Clock
import kotlinx.datetime.LocalDateTime

/**
 * Fallback content with every field defaulted. publishFrom is taken at construction and left out
 * of equality, so instances built at different moments from the same values are equal.
 */
class UnknownContent(
    override val contentId: Long = -1,
    override val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    override val imageUrl: String? = "",
    val date: LocalDateTime? = LocalDateTime.defaultDate(),
    tags: List<String> = emptyList(),
    val language: String = "",
    override val references: List<SimpleContentEntity> = emptyList(),
    override val related: List<ContentEntity> = emptyList(),
    val metadata: Map<String, String> = emptyMap()
) : ContentEntity(tags, references, related, metadata) {
    /**
     * Never carries media, so media is left out of equals and adds a constant 0 to hashCode.
     */
    override val media: MediaAsset? = null
    override val displayTags: List<String> = emptyList()
    override val tags: List<String> = tags
    /**
     * Epoch millis of the UTC clock when the object is created, so it differs between instances;
     * equals and hashCode skip it.
     */
    val publishFrom = InstantTimestamp(Clock.systemUTC().instant()).toEpochMillis()
    /**
     * Compares every constructor value. media and displayTags are skipped because they are fixed
     * for this type, publishFrom because it only records when the object was built.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownContent) return false
        if (contentId != other.contentId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (date != other.date) return false
        if (tags != other.tags) return false
        if (language != other.language) return false
        if (references != other.references) return false
        if (related != other.related) return false
        if (metadata != other.metadata) return false
        return true
    }

    /**
     * Uses the same fields as equals plus the always-null media, so equal objects still hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + references.hashCode()
        result = 31 * result + related.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    /**
     * Both imageSize and hotlinkUrl print the media value.
     */
    override fun toString(): String {
        return "UnknownContent(id=$contentId, title=$title, " +
                "subtitle=$subtitle, description=$description, " +
                "imageUrl=$imageUrl, imageSize=$media, date=$date, publishFrom=$publishFrom, " +
                "tags=$tags, language=$language, references=$references, " +
                "related=$related, metadata=$metadata, hotlinkUrl=$media)"
    }
}
