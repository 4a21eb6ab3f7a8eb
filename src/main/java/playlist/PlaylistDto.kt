/*
 * Describes a playlist as an AppComponent with thirty serial elements and hands its serialization
 * to PlaylistSerializer. A decoder builds it with the secondary constructor and passes a bitmask
 * of the elements present. That constructor first runs checkRequired on the bitmask, then maps an
 * absent id to -1 and casts the untyped collections to their element types before delegating to
 * the primary constructor. The companion's childSerializers array holds the list serializers for
 * the five collection elements under the same indices the bitmask uses. So the element order in
 * the primary constructor, the mask and the array must stay in step.
 */
package playlist

import app.tags.TagDto
import content.AppComponent
import content.PageInfoDto
import app.serialization.config.SimpleContentDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject as JsonObjectValue
import kotlinx.serialization.json.JsonObject

/**
 * Element indices follow the primary constructor's parameter order, from id at 0 to pageInfo at
 * 29. The parameters without defaults are exactly the ones checkRequired demands, and type carries
 * the serial name contentType.
 */
@Serializable(with = PlaylistSerializer::class)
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
) : AppComponent() {

    /**
     * The decoder's constructor: bit n of [seen0] marks element n as present in the input. A missing
     * required field (2-6, 8, 9, 12, 20, 21, 29) throws; a missing id is -1, every other missing
     * field null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen0: Int, id: Long?, type: String?, accountId: Long?, additionalInfo: JsonObjectValue?, commentsOn: Boolean?,
        coordinates: List<*>?, copyright: String?, language: String?, lastModified: Long?, location: String?,
        metadata: JsonObjectValue?, onDemandUrl: String?, platform: String?, date: String?, publishFrom: Long?,
        publishTo: Long?, tags: Collection<*>?, title: String?, summary: String?, description: String?,
        titleTranslations: JsonObjectValue?, titleUrlSegment: String?, references: Collection<*>?, related: List<*>?,
        subtitle: String?, sid: String?, leadMedia: AppComponent?, coverItem: AppComponent?, items: Collection<*>?,
        pageInfo: PageInfoDto?
    ) : this(
        checkRequired(seen0).let { if ((seen0 and 0x1) == 0) -1L else id },
        type, accountId, additionalInfo, commentsOn, coordinates as List<Double>?, copyright, language, lastModified,
        location, metadata, onDemandUrl, platform, date, publishFrom, publishTo, tags as Collection<TagDto>?, title,
        summary, description, titleTranslations, titleUrlSegment, references as Collection<SimpleContentDto>?,
        related as List<SimpleContentDto>?, subtitle, sid, leadMedia, coverItem, items as Collection<PlaylistItemDto>?,
        pageInfo
    )

    companion object {
        // Elements 2-6, 8, 9, 12, 20, 21 and 29 have no default.
        private fun checkRequired(seen0: Int) {
            // The secondary constructor calls this inside its delegation argument, so the check
            // runs before the primary constructor. Example: seen0 0x2030137d (every required bit
            // plus id at bit 0) masks to 0x2030137c and passes. With pageInfo absent, bit 29
            // clears, the masked value is 0x0030137c and the call throws.
            if ((seen0 and 0x2030137c) != 0x2030137c) {
                // The exception receives the seen mask, the required mask and the descriptor,
                // whose element names identify the absent fields.
                throwMissingFieldException(seen0, 0x2030137c, PlaylistSerializer.descriptor)
            }
        }

        /** The collections' serializers by element index (5, 16, 22, 23 and 28); the other entries are unread. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any>> = arrayOfNulls<KSerializer<*>>(30).also {
            // Index 5 is coordinates, 16 tags, 22 references, 23 related and 28 items. Each is a
            // ListSerializer, whose List result also fits the Collection type declared for tags,
            // references and items.
            it[5] = ListSerializer(Double.serializer())
            it[16] = ListSerializer(TagDto.serializer())
            it[22] = ListSerializer(SimpleContentDto.serializer())
            it[23] = ListSerializer(SimpleContentDto.serializer())
            it[28] = ListSerializer(PlaylistItemDto.serializer())
        } as Array<KSerializer<Any>>
    }
}
