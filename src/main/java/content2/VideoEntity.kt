/*
 * Video content that adds lead media, media id, duration, view count and a URL segment to the base
 * content fields. Constructor values fill the abstract base properties. displayTags is computed
 * once, at construction, from the tags. equals and hashCode cover every constructor value,
 * including publishFrom, so two videos are equal only when all fields match. A companion object
 * holds one fixed instance.
 */
package content2

import app.imagesize.ImageSizeEntity as MediaAsset
import dates.defaultDate
import kotlinx.datetime.LocalDateTime

class VideoEntity(
    override val contentId: Long,
    override val title: String,
    val subtitle: String,
    val description: String,
    override val imageUrl: String?,
    override val media: MediaAsset?,
    val date: LocalDateTime?,
    val publishFrom: Long?,
    tags: List<String>,
    val language: String,
    references: List<SimpleContentEntity>,
    related: List<ContentEntity>,
    metadata: Map<String, String>,
    val leadMedia: ContentEntity?,
    val mediaId: String,
    val duration: Int,
    val view: Int,
    val titleUrlSegment: String,
) : ContentEntity(tags, references, related, metadata) {

    // Tags marked with the "display_tag:" prefix, without that prefix
    override val displayTags: List<String> = tags
        .filter { it.startsWith("display_tag:") }
        .map { it.removePrefix("display_tag:") }
    /**
     * tags, references and related go to the base constructor and are also stored here, so the
     * overrides return the same lists the base holds.
     */
    override val tags: List<String> = tags
    override val references: List<SimpleContentEntity> = references
    override val related: List<ContentEntity> = related
    /**
     * This is a plain property, not an override; the base class keeps the same map as metadataMap.
     */
    val metadata: Map<String, String> = metadata


    /**
     * Compares each constructor value in turn and returns false at the first difference. media and
     * leadMedia are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoEntity) return false

        if (contentId != other.contentId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (media != other.media) return false
        if (date != other.date) return false
        if (publishFrom != other.publishFrom) return false
        if (tags != other.tags) return false
        if (language != other.language) return false
        if (references != other.references) return false
        if (related != other.related) return false
        if (metadata != other.metadata) return false
        if (leadMedia != other.leadMedia) return false
        if (mediaId != other.mediaId) return false
        if (duration != other.duration) return false
        if (view != other.view) return false
        if (titleUrlSegment != other.titleUrlSegment) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, in the same order, with a 31 multiplier. Nullable
     * fields add 0 when null, so videos that are equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (publishFrom?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + references.hashCode()
        result = 31 * result + related.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + (leadMedia?.hashCode() ?: 0)
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + view.hashCode()
        result = 31 * result + titleUrlSegment.hashCode()


        return result
    }

    /**
     * Prints every field; media appears under the label imageSize.
     */
    override fun toString(): String {
        return "VideoEntity(id=$contentId, title=$title, " +
                "subtitle=$subtitle, description=$description, " +
                "imageUrl=$imageUrl, imageSize=$media, date=$date, publishFrom=$publishFrom, " +
                "tags=$tags, language=$language, references=$references, " +
                "related=$related, metadata=$metadata, leadMedia=$leadMedia, " +
                "mediaId=$mediaId, duration=$duration, view=$view, titleUrlSegment=$titleUrlSegment)"
    }

    /**
     * With these tags, displayTags becomes the single entry label.breaking.news, because only the
     * first tag has the display_tag: prefix. The repeated tag stays in tags five times, since no
     * duplicates are removed.
     */
    companion object {
        /**
         * Lets Java callers read sample as a static field instead of through a companion getter.
         */
        @JvmField
        val sample = VideoEntity(
            contentId = -1L,
            title = "Amigos Face Against Madrid in Motion",
            subtitle = "",
            description ="Lorem ipsum dolor sit amet consectetur. Phasellus a justo ut pellentesque neque. Commodo volutpat sem netus pretium sollicitudin. Sit egestas ornare aliquam sapien. Habitasse massa amet nisi massa",
            imageUrl =null,
            media =null,
            date = LocalDateTime.defaultDate(),
            publishFrom = -1L,
            tags = listOf("display_tag:label.breaking.news","rwc-2023-new-zealand","rwc-2023-new-zealand", "rwc-2023-new-zealand", "rwc-2023-new-zealand", "rwc-2023-new-zealand"),
            language = "",
            metadata = mapOf("entry_id" to "0_4gpbvlvp"),
            references = emptyList(),
            related = emptyList(),
            leadMedia = null,
            mediaId =  "0_4gpbvlvp",
            duration = 0,
            view = 0,
            titleUrlSegment= "global-champions-tour"
        )
    }


}
