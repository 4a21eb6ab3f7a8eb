/*
 * Models photo content with nullable fields, read and written through PhotoDtoSerializer. The
 * decoder builds it through the secondary constructor and passes a bit mask of the elements it
 * saw. checkRequired rejects input that lacks a required element before the primary constructor
 * runs, and a missing id becomes -1. childSerializers supplies list serializers only for the
 * collection-typed elements, indexed by the same element positions the mask uses. The field order
 * here, the descriptor order and these indices must therefore change together.
 */
package api.serializers

import app.serialization.config.SimpleContentDto
import content.AppComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.tags.TagDto
import kotlinx.serialization.json.JsonObject

/**
 * Serialization goes through PhotoDtoSerializer instead of a plugin-generated serializer, so every
 * change to the fields must be mirrored there.
 */
@Serializable(with = PhotoDtoSerializer::class)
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
) : AppComponent() {

    /**
     * The decoder's constructor: bit n of [seenFields] marks element n as present in the input. A
     * missing required field (2-6, 8, 9, 12, 20, 21) throws; a missing id is -1, every other missing
     * field null.
     */
    constructor(
        seenFields: Int, id: Long?, type: String?, accountId: Long?, additionalInfo: JsonObject?, commentsOn: Boolean?,
        coordinates: List<Double>?, copyright: String?, language: String?, lastModified: Long?, location: String?,
        metadata: JsonObject?, onDemandUrl: String?, platform: String?, date: String?, publishFrom: Long?,
        publishTo: Long?, tags: Collection<TagDto>?, title: String?, summary: String?, description: String?,
        titleTranslations: JsonObject?, titleUrlSegment: String?, references: Collection<SimpleContentDto>?,
        related: List<SimpleContentDto>?, subtitle: String?, sid: String?, imageUrl: String?, photoSize: PhotoSizeDto?,
        variants: Collection<PhotoVariantDto>?
    ) : this(
        checkRequired(seenFields).let { if ((seenFields and 0x1) == 0) -1L else id },
        type, accountId, additionalInfo, commentsOn, coordinates, copyright, language, lastModified, location, metadata,
        onDemandUrl, platform, date, publishFrom, publishTo, tags, title, summary, description, titleTranslations,
        titleUrlSegment, references, related, subtitle, sid, imageUrl, photoSize, variants
    )

    companion object {
        // Elements 2-6, 8, 9, 12, 20 and 21 have no default.
        private fun checkRequired(seenFields: Int) {
            // Example: with every required bit set plus id, 0x30137d and 0x30137c gives 0x30137c
            // and decoding continues; if location (bit 9, 0x200) is absent, the result is 0x30117c
            // and the check fails.
            if ((seenFields and 0x30137c) != 0x30137c) {
                // The library compares the two masks and names each missing element from the
                // descriptor in the exception it throws.
                throwMissingFieldException(seenFields, 0x30137c, PhotoDtoSerializer.descriptor)
            }
        }

        /** The collections' serializers by element index (5, 16, 22, 23 and 28); the other entries are unread. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun childSerializers(): Array<KSerializer<Any>> = arrayOfNulls<KSerializer<*>>(29).also {
            // Index 5 is coordinates, decoded as a list of doubles.
            it[5] = ListSerializer(Double.serializer())
            // tags is declared as a Collection but is decoded with a list serializer, so decoded
            // values are lists.
            it[16] = ListSerializer(TagDto.serializer())
            it[22] = ListSerializer(SimpleContentDto.serializer())
            it[23] = ListSerializer(SimpleContentDto.serializer())
            // variants (28) is likewise a Collection filled from a list.
            it[28] = ListSerializer(PhotoVariantDto.serializer())
        } as Array<KSerializer<Any>>
    }
}
