/*
 * Holds one video content item as 35 nullable properties on top of BaseContent, read and written
 * through VideoSerializer. When decoding, the serializer calls the mask-taking secondary
 * constructor. That constructor runs checkRequired on the seen0 bits, puts -1 in place of a
 * missing id, and casts the loosely typed JSON and list arguments to their declared types. It then
 * hands everything to the primary constructor. equals, hashCode and toString all cover the same 35
 * properties in the same order, and childSerializers gives one serializer per element index in
 * that order as well.
 */
package app.video4

import api.serializers.PhotoDto
import app.serialization.config.SimpleContentDto as SimpleReferenceDto
import app.tags.TagDto
import content.AppComponent as BaseContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

/**
 * Element indices follow the primary constructor's parameter order, from id at 0 to views at 34.
 * The seen masks, the required-field mask 0x30137c and childSerializers all depend on that order,
 * so adding, removing or reordering a parameter means updating all three. leadMedia alone carries
 * its own serializer, BaseMediaDtoSerializer, through a type-use annotation.
 */
@Serializable(with = VideoSerializer::class)
@SerialName("video")
class VideoDto2(
    override val id: Long? = -1,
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
    override val references: Collection<SimpleReferenceDto>? = null,
    override val related: List<SimpleReferenceDto>? = null,
    override val subtitle: String? = null,
    val sid: String? = null,
    val canonicalUrl: String ? = null,
    val duration: Int? = null,
    val leadMedia: @Serializable(with = BaseMediaDtoSerializer::class) BaseContent? = null,
    val thumbnailUrl: String? = null,
    val variants: Collection<VideoVariantDto>? = null,
    val position: Int? = null,
    val mediaId: String? = null,
    val thumbnail: PhotoDto? = null,
    val views: Int? = null

) : BaseContent() {

    /**
     * The decoder's constructor: bits in [seen0] (elements 0-31) and [seen1] (32-34) mark the
     * fields present in the input. A missing required field (2-6, 8, 9, 12, 20, 21) throws; a
     * missing id is -1, every other missing field null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen0: Int, seen1: Int, id: Long?, type: String?, accountId: Long?, additionalInfo: JsonElement?,
        commentsOn: Boolean?, coordinates: List<*>?, copyright: String?, language: String?, lastModified: Long?,
        location: String?, metadata: JsonElement?, onDemandUrl: String?, platform: String?, date: String?,
        publishFrom: Long?, publishTo: Long?, tags: Collection<*>?, title: String?, summary: String?,
        description: String?, titleTranslations: JsonElement?, titleUrlSegment: String?, references: Collection<*>?,
        related: List<*>?, subtitle: String?, sid: String?, canonicalUrl: String?, duration: Int?,
        leadMedia: BaseContent?, thumbnailUrl: String?, variants: Collection<*>?, position: Int?, mediaId: String?,
        thumbnail: PhotoDto?, views: Int?
    ) : this(
        checkRequired(seen0).let { if ((seen0 and 0x1) == 0) -1L else id },
        type, accountId, additionalInfo as JsonObject?, commentsOn, coordinates as List<Double>?, copyright, language,
        lastModified, location, metadata as JsonObject?, onDemandUrl, platform, date, publishFrom, publishTo,
        tags as Collection<TagDto>?, title, summary, description, titleTranslations as JsonObject?, titleUrlSegment,
        references as Collection<SimpleReferenceDto>?, related as List<SimpleReferenceDto>?, subtitle, sid,
        canonicalUrl, duration, leadMedia, thumbnailUrl, variants as Collection<VideoVariantDto>?, position, mediaId,
        thumbnail, views
    )

    /**
     * Structural equality over every constructor property, checked one by one and returning false
     * at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: an instance equals itself without walking the 35 fields.
        if (this === other) return true
        // VideoDto2 has no open modifier, so this is-check admits only this exact class and the
        // relation stays symmetric.
        if (other !is VideoDto2) return false

        // id is Long?, so -1 (the decoding default for a missing id) and an explicit null count as
        // different values here.
        if (id != other.id) return false
        if (type != other.type) return false
        if (accountId != other.accountId) return false
        // JsonObject compares as a map, so only keys and values matter, not the key order in the
        // source JSON.
        if (additionalInfo != other.additionalInfo) return false
        if (commentsOn != other.commentsOn) return false
        if (coordinates != other.coordinates) return false
        if (copyright != other.copyright) return false
        if (language != other.language) return false
        if (lastModified != other.lastModified) return false
        if (location != other.location) return false
        if (metadata != other.metadata) return false
        if (onDemandUrl != other.onDemandUrl) return false
        if (platform != other.platform) return false
        if (date != other.date) return false
        if (publishFrom != other.publishFrom) return false
        if (publishTo != other.publishTo) return false
        // tags, references and variants are typed as Collection, so equality is whatever the
        // runtime collection's equals gives; a List never equals a Set holding the same items.
        if (tags != other.tags) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (description != other.description) return false
        if (titleTranslations != other.titleTranslations) return false
        if (titleUrlSegment != other.titleUrlSegment) return false
        if (references != other.references) return false
        // related is a List, so the same references in another order make two instances unequal.
        if (related != other.related) return false
        if (subtitle != other.subtitle) return false
        if (sid != other.sid) return false
        if (canonicalUrl != other.canonicalUrl) return false
        if (duration != other.duration) return false
        if (leadMedia != other.leadMedia) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (variants != other.variants) return false
        if (position != other.position) return false
        if (mediaId != other.mediaId) return false
        if (thumbnail != other.thumbnail) return false
        if (views != other.views) return false

        return true
    }

    /**
     * Folds the same 35 properties as equals, in the same order, with the multiply-by-31 step,
     * letting Int overflow wrap; equal instances therefore always hash alike.
     */
    override fun hashCode(): Int {
        // Kotlin's Any?.hashCode() gives 0 for null. Long hashes as its high and low 32 bits
        // XORed, so the default id -1 also hashes to 0. Example: id 5 and a null type give 31 * 5
        // + 0 = 155 after the next step.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        // The ?: 0 form gives the same result as the plain nullable hashCode() calls on the other
        // lines.
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + commentsOn.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + copyright.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + onDemandUrl.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + publishFrom.hashCode()
        result = 31 * result + publishTo.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + titleTranslations.hashCode()
        result = 31 * result + titleUrlSegment.hashCode()
        result = 31 * result + references.hashCode()
        result = 31 * result + related.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + canonicalUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + leadMedia.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + variants.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + views.hashCode()
        return result
    }

    /**
     * Prints all 35 properties through their own toString, so nested tags, references, variants
     * and leadMedia are expanded in full.
     */
    override fun toString(): String {
        return "VideoDto(id=$id, type=$type, accountId=$accountId, additionalInfo=$additionalInfo, commentsOn=$commentsOn, coordinates=$coordinates, copyright=$copyright, language=$language, lastModified=$lastModified, location=$location, metadata=$metadata, onDemandUrl=$onDemandUrl, platform=$platform, date=$date, publishFrom=$publishFrom, publishTo=$publishTo, tags=$tags, title=$title, summary=$summary, description=$description, titleTranslations=$titleTranslations, titleUrlSegment=$titleUrlSegment, references=$references, related=$related, subtitle=$subtitle, sid=$sid, canonicalUrl=$canonicalUrl, duration=$duration, leadMedia=$leadMedia, thumbnailUrl=$thumbnailUrl, variants=$variants, position=$position, mediaId=$mediaId, thumbnail=$thumbnail, views=$views)"
    }

    companion object {
        // Elements 2-6, 8, 9, 12, 20 and 21 have no default.
        private fun checkRequired(seen0: Int) {
            // This runs while the first delegating argument is evaluated, so it throws before the
            // primary constructor runs. 0x30137c sets bits 2-6, 8, 9, 12, 20 and 21. Example:
            // input without accountId (element 2) gives seen0 and 0x30137c = 0x301378, which
            // differs, so this throws. Only seen0 is checked, since no element from 32 up is
            // required.
            if ((seen0 and 0x30137c) != 0x30137c) {
                // Reports the elements whose bits are in the mask but clear in seen0, naming them
                // from VideoSerializer's descriptor.
                throwMissingFieldException(seen0, 0x30137c, VideoSerializer.descriptor)
            }
        }

        /** The fields' serializers by element index (5, 16, 22, 23 and 30 are the collections'). */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any>> = arrayOf<KSerializer<*>>(
            Long.serializer(), String.serializer(), Long.serializer(), JsonElementSerializer, Boolean.serializer(),
            ListSerializer(Double.serializer()), String.serializer(), String.serializer(), Long.serializer(),
            String.serializer(), JsonElementSerializer, String.serializer(), String.serializer(), String.serializer(),
            Long.serializer(), Long.serializer(), ListSerializer(TagDto.serializer()), String.serializer(),
            String.serializer(), String.serializer(), JsonElementSerializer, String.serializer(),
            ListSerializer(SimpleReferenceDto.serializer()), ListSerializer(SimpleReferenceDto.serializer()),
            String.serializer(), String.serializer(), String.serializer(), Int.serializer(), BaseMediaDtoSerializer,
            String.serializer(), ListSerializer(VideoVariantDtoSerializer), Int.serializer(), String.serializer(),
            PhotoDto.serializer(), Int.serializer()
        ) as Array<KSerializer<Any>>
    }
}
