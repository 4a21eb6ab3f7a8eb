/*
 * Holds one video variant's technical metadata, such as size, bitrate, codec, duration and tags,
 * for kotlinx serialization through VideoVariantDtoSerializer. A presence bitmask lets decoded
 * fields override defaults, and the companion supplies the serializer for each field in element
 * order.
 */
package app.video4

import app.tags.TagDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = VideoVariantDtoSerializer::class)
data class VideoVariantDto(
    val parentId: Long? = 0,
    val width: Int? = 0,
    val height: Int? = 0,
    val aspectRatio: Double? = null,
    val displayAspectRatio: String? = null,
    val bitRate: Int? = 0,
    val codec: String? = null,
    val duration: Int? = null,
    val format: String? = null,
    val frameRate: Float? = null,
    val mediaId: String? = null,
    val tags: Collection<TagDto>? = null
) {
    /**
     * A set bit keeps the passed value even when it is null, while a clear bit applies the
     * default. With seen = 0x3, parentId and width come from the arguments, height becomes 0 and
     * aspectRatio null.
     */
    @Suppress("UNCHECKED_CAST")
    // Bits in [seen] mark which fields were present in the decoded input; an absent field takes
    // its default.
    constructor(
        seen: Int, parentId: Long?, width: Int?, height: Int?, aspectRatio: Double?, displayAspectRatio: String?,
        bitRate: Int?, codec: String?, duration: Int?, format: String?, frameRate: Float?, mediaId: String?,
        tags: Collection<*>?
    ) : this(
        if ((seen and 0x1) == 0) 0 else parentId,
        if ((seen and 0x2) == 0) 0 else width,
        if ((seen and 0x4) == 0) 0 else height,
        if ((seen and 0x8) == 0) null else aspectRatio,
        if ((seen and 0x10) == 0) null else displayAspectRatio,
        if ((seen and 0x20) == 0) 0 else bitRate,
        if ((seen and 0x40) == 0) null else codec,
        if ((seen and 0x80) == 0) null else duration,
        if ((seen and 0x100) == 0) null else format,
        if ((seen and 0x200) == 0) null else frameRate,
        if ((seen and 0x400) == 0) null else mediaId,
        if ((seen and 0x800) == 0) null else tags as Collection<TagDto>?
    )

    /** The fields' serializers by element index; slot 11 is the tags' list serializer. */
    companion object {
        // The order of the entries must match the constructor's parameters, from parentId at 0 to
        // tags at 11. Tags decode as a List, and the constructor casts that list to
        // Collection<TagDto>.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any?>> = arrayOf<KSerializer<*>>(
            Long.serializer(), Int.serializer(), Int.serializer(), Double.serializer(), String.serializer(), Int.serializer(),
            String.serializer(), Int.serializer(), String.serializer(), Float.serializer(), String.serializer(),
            ListSerializer(TagDto.serializer())
        ) as Array<KSerializer<Any?>>
    }
}
