/*
 * ArticleDto holds one article's fields and is encoded and decoded through TextDtoSerializer. On
 * decode, the secondary constructor receives presence bitmasks and raw values. It runs
 * checkRequired before anything is built, then puts -1 in id when id is absent and casts the
 * untyped collections to their element types before delegating to the primary constructor. The
 * companion's childSerializers table supplies the list serializers for the four collection
 * elements, which is what those casts depend on.
 */
package app.payloads

import app.serialization.config.SimpleContentDto as ArticleRefDto
import app.tags.TagDto
import content.AppComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

/**
 * The custom serializer replaces a generated one, and its descriptor is the one named when
 * checkRequired reports absent fields.
 */
@Serializable(with = TextDtoSerializer::class)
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
) : AppComponent() {

    /**
     * The decoder's constructor: bit n of [seen0] (n < 32) or bit n - 32 of [seen1] marks element n
     * as present in the input. A missing required field (2-6, 8, 9, 12, 20, 21) throws; a missing
     * id is -1, every other missing field null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen0: Int, seen1: Int, id: Long?, type: String?, accountId: Long?, additionalInfo: JsonObject?,
        commentsOn: Boolean?, coordinates: List<*>?, copyright: String?, language: String?, lastModified: Long?,
        location: String?, metadata: JsonObject?, onDemandUrl: String?, platform: String?, date: String?,
        publishFrom: Long?, publishTo: Long?, tags: Collection<*>?, title: String?, summary: String?,
        description: String?, titleTranslations: JsonObject?, titleUrlSegment: String?, references: Collection<*>?,
        related: List<*>?, subtitle: String?, sid: String?, duration: Int?, imageUrl: String?, canonicalUrl: String?,
        leadMedia: AppComponent?, author: String?, body: String?, leadMediaType: String?, hotlinkUrl: String?,
        position: Int?
    ) : this(
        checkRequired(seen0).let { if ((seen0 and 0x1) == 0) -1L else id },
        type, accountId, additionalInfo, commentsOn, coordinates as List<String>?, copyright, language, lastModified,
        location, metadata, onDemandUrl, platform, date, publishFrom, publishTo, tags as Collection<TagDto>?, title,
        summary, description, titleTranslations, titleUrlSegment, references as Collection<ArticleRefDto>?,
        related as List<ArticleRefDto>?, subtitle, sid, duration, imageUrl, canonicalUrl, leadMedia, author, body,
        leadMediaType, hotlinkUrl, position
    )

    /**
     * Shared by all instances: the required-field check that the decoding constructor calls first,
     * and the per-index serializer table with 35 slots, one per element 0 to 34.
     */
    companion object {
        // Elements 2-6, 8, 9, 12, 20 and 21 have no default.
        private fun checkRequired(seen0: Int) {
            // Each field must have its mask bit set in seen0. For example, seen0 0x30137d (id plus
            // every required field) masks to 0x30137c and passes, but with platform missing, bit
            // 12 drops and the result 0x30037c fails.
            if ((seen0 and 0x30137c) != 0x30137c) {
                // This reports every mask bit absent from seen0 as a missing field, by name from
                // the descriptor, so no object is constructed.
                throwMissingFieldException(seen0, 0x30137c, TextDtoSerializer.descriptor)
            }
        }

        /** The collections' serializers by element index (5, 16, 22 and 23); the other entries are unread. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any>> = arrayOfNulls<KSerializer<*>>(35).also {
            // Index 5 is coordinates, decoded as a list of strings to match the List<String>?
            // cast.
            it[5] = ListSerializer(String.serializer())
            // Index 16 is tags, declared as a Collection but read and written as a list of TagDto.
            it[16] = ListSerializer(TagDto.serializer())
            // Index 22 is references.
            it[22] = ListSerializer(ArticleRefDto.serializer())
            // Index 23 is related, which uses the same ArticleRefDto list form as references.
            it[23] = ListSerializer(ArticleRefDto.serializer())
        } as Array<KSerializer<Any>>
    }
}
