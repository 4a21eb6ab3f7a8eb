// The library's internal serializer objects are used directly, as in plugin-generated serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package playlist

import app.emoji.reflect.EmojiClassHolder
import content.AppComponent as MediaRef
import content.PageInfoDto
import content.PageInfoDtoSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import x50.a0_2

/**
 * Maps PlaylistDto to and from a structure of 30 elements named "playlist". The descriptor fixes
 * each element's name and index, childSerializers lists their serializers in that order, and
 * deserialize and serialize address elements by the same numbers.
 */
internal object PlaylistSerializer : GeneratedSerializer<PlaylistDto> {
    /**
     * An element's index is its position in this list, 0 for id through 29 for pageInfo, so
     * inserting or reordering a line shifts every index used below; 30 is the element count and
     * must equal the number of addElement calls. isOptional marks the elements serialize may leave
     * out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("playlist", this, 30).apply {
        addElement("id", isOptional = true)
        addElement("contentType", isOptional = true)
        addElement("accountId", isOptional = false)
        addElement("additionalInfo", isOptional = false)
        addElement("commentsOn", isOptional = false)
        addElement("coordinates", isOptional = false)
        addElement("copyright", isOptional = false)
        addElement("language", isOptional = true)
        addElement("lastModified", isOptional = false)
        addElement("location", isOptional = false)
        addElement("metadata", isOptional = true)
        addElement("onDemandUrl", isOptional = true)
        addElement("platform", isOptional = false)
        addElement("date", isOptional = true)
        addElement("publishFrom", isOptional = true)
        addElement("publishTo", isOptional = true)
        addElement("tags", isOptional = true)
        addElement("title", isOptional = true)
        addElement("summary", isOptional = true)
        addElement("description", isOptional = true)
        addElement("titleTranslations", isOptional = false)
        addElement("titleUrlSegment", isOptional = false)
        addElement("references", isOptional = true)
        addElement("related", isOptional = true)
        addElement("subtitle", isOptional = true)
        addElement("sid", isOptional = true)
        addElement("leadMedia", isOptional = true)
        addElement("coverItem", isOptional = true)
        addElement("items", isOptional = true)
        addElement("pageInfo", isOptional = false)
    }

    /**
     * PlaylistDto has no type parameters, so there are no serializers to supply for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * Returns the serializers for elements 0 to 29 in descriptor order, each wrapped as nullable
     * because every element may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // PlaylistDto.childSerializers is read only at indexes 5, 16, 22, 23 and 28; all other
        // entries come from the locals below.
        val r = PlaylistDto.childSerializers
        // l serves the five Long elements: 0, 2, 8, 14 and 15.
        val l = Long.serializer().nullable
        // s serves the thirteen String elements, from type at index 1 through sid at index 25.
        val s = String.serializer().nullable
        // m serves elements 3, 10 and 20.
        val m = a0_2.a.nullable
        val b = Boolean.serializer().nullable
        // e serves both leadMedia and coverItem, at indexes 26 and 27.
        val e = EmojiClassHolder.DEFAULT.nullable
        // Entries are positional: entry n must serve element n. For example, the sixth entry,
        // r[5], serves coordinates at index 5, and the last entry serves pageInfo at index 29.
        return arrayOf(
            l, s, l, m, b,
            r[5].nullable,
            s, s, l, s, m, s, s, s,
            l, l,
            r[16].nullable,
            s, s, s, m, s,
            r[22].nullable, r[23].nullable,
            s, s, e, e,
            r[28].nullable,
            PageInfoDtoSerializer.nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them. Each element goes into an untyped
     * local and sets its bit in a mask. The PlaylistDto is built once the decoder signals the end.
     * Elements never reported stay null, with their bit clear.
     */
    override fun deserialize(decoder: Decoder): PlaylistDto {
        // All element reads go through this composite decoder, which is opened here and closed by
        // endStructure after the loop.
        val input = decoder.beginStructure(descriptor)
        val r = PlaylistDto.childSerializers
        // Loop flag. It is cleared only when decodeElementIndex returns -1, the library's
        // end-of-structure signal.
        var isTypeNotNullable = true
        // The locals are typed Any? so that every when-branch follows one pattern; the casts in
        // the constructor call restore the real types.
        var id: Any? = null
        var type: Any? = null
        var accountId: Any? = null
        var additionalInfo: Any? = null
        var commentsOn: Any? = null
        var coordinates: Any? = null
        var copyright: Any? = null
        var language: Any? = null
        var lastModified: Any? = null
        var location: Any? = null
        var metadata: Any? = null
        var onDemandUrl: Any? = null
        var platform: Any? = null
        var date: Any? = null
        var publishFrom: Any? = null
        var publishTo: Any? = null
        var tags: Any? = null
        var title: Any? = null
        var summary: Any? = null
        var description: Any? = null
        var titleTranslations: Any? = null
        var titleUrlSegment: Any? = null
        var references: Any? = null
        var related: Any? = null
        var subtitle: Any? = null
        var sid: Any? = null
        var leadMedia: Any? = null
        var coverItem: Any? = null
        var items: Any? = null
        var pageInfo: Any? = null
        // Reading element n sets bit n. For example, id sets 1 (bit 0), coordinates sets 32 (1 shl
        // 5) and pageInfo sets 536870912 (1 shl 29). Thirty elements use 30 of the Int's 32 bits,
        // so more than 32 elements would need a second mask.
        var bitField0 = 0

        while (isTypeNotNullable) {
            // Any index other than -1 or 0 to 29 throws UnknownFieldException. Whether unknown
            // input keys reach this call at all depends on the format.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> isTypeNotNullable = false
                // The current value is passed as previousValue, as the library API expects. A key
                // that appears twice reassigns the variable and ORs in the same bit again, so the
                // mask does not change.
                0 -> { id = input.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), id); bitField0 = bitField0 or 1 }
                1 -> { type = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), type); bitField0 = bitField0 or 2 }
                2 -> { accountId = input.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), accountId); bitField0 = bitField0 or 4 }
                3 -> { additionalInfo = input.decodeNullableSerializableElement(descriptor, 3, a0_2.a, additionalInfo); bitField0 = bitField0 or 8 }
                4 -> { commentsOn = input.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), commentsOn); bitField0 = bitField0 or 16 }
                // Here the decode call handles null itself, so r[5] is passed without the nullable
                // wrapper that childSerializers adds.
                5 -> { coordinates = input.decodeNullableSerializableElement(descriptor, 5, r[5], coordinates); bitField0 = bitField0 or 32 }
                6 -> { copyright = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), copyright); bitField0 = bitField0 or 64 }
                7 -> { language = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), language); bitField0 = bitField0 or 128 }
                8 -> { lastModified = input.decodeNullableSerializableElement(descriptor, 8, Long.serializer(), lastModified); bitField0 = bitField0 or 256 }
                9 -> { location = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), location); bitField0 = bitField0 or 512 }
                10 -> { metadata = input.decodeNullableSerializableElement(descriptor, 10, a0_2.a, metadata); bitField0 = bitField0 or 1024 }
                11 -> { onDemandUrl = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), onDemandUrl); bitField0 = bitField0 or 2048 }
                12 -> { platform = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), platform); bitField0 = bitField0 or 4096 }
                13 -> { date = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), date); bitField0 = bitField0 or 8192 }
                14 -> { publishFrom = input.decodeNullableSerializableElement(descriptor, 14, Long.serializer(), publishFrom); bitField0 = bitField0 or 16384 }
                15 -> { publishTo = input.decodeNullableSerializableElement(descriptor, 15, Long.serializer(), publishTo); bitField0 = bitField0 or 32768 }
                16 -> { tags = input.decodeNullableSerializableElement(descriptor, 16, r[16], tags); bitField0 = bitField0 or 65536 }
                17 -> { title = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), title); bitField0 = bitField0 or 131072 }
                18 -> { summary = input.decodeNullableSerializableElement(descriptor, 18, String.serializer(), summary); bitField0 = bitField0 or 262144 }
                19 -> { description = input.decodeNullableSerializableElement(descriptor, 19, String.serializer(), description); bitField0 = bitField0 or 524288 }
                20 -> { titleTranslations = input.decodeNullableSerializableElement(descriptor, 20, a0_2.a, titleTranslations); bitField0 = bitField0 or 1048576 }
                21 -> { titleUrlSegment = input.decodeNullableSerializableElement(descriptor, 21, String.serializer(), titleUrlSegment); bitField0 = bitField0 or 2097152 }
                22 -> { references = input.decodeNullableSerializableElement(descriptor, 22, r[22], references); bitField0 = bitField0 or 4194304 }
                23 -> { related = input.decodeNullableSerializableElement(descriptor, 23, r[23], related); bitField0 = bitField0 or 8388608 }
                24 -> { subtitle = input.decodeNullableSerializableElement(descriptor, 24, String.serializer(), subtitle); bitField0 = bitField0 or 16777216 }
                25 -> { sid = input.decodeNullableSerializableElement(descriptor, 25, String.serializer(), sid); bitField0 = bitField0 or 33554432 }
                // Elements 26 and 27 share one serializer. Their values are cast to MediaRef, an
                // import alias for content.AppComponent, when the object is built.
                26 -> { leadMedia = input.decodeNullableSerializableElement(descriptor, 26, EmojiClassHolder.DEFAULT, leadMedia); bitField0 = bitField0 or 67108864 }
                27 -> { coverItem = input.decodeNullableSerializableElement(descriptor, 27, EmojiClassHolder.DEFAULT, coverItem); bitField0 = bitField0 or 134217728 }
                28 -> { items = input.decodeNullableSerializableElement(descriptor, 28, r[28], items); bitField0 = bitField0 or 268435456 }
                // pageInfo takes PageInfoDtoSerializer directly rather than an entry from
                // PlaylistDto.childSerializers.
                29 -> { pageInfo = input.decodeNullableSerializableElement(descriptor, 29, PageInfoDtoSerializer, pageInfo); bitField0 = bitField0 or 536870912 }
                else -> throw UnknownFieldException(index)
            }
        }
        // This runs only after -1 has been seen, so the whole structure has been consumed before
        // it is closed.
        input.endStructure(descriptor)
        // The mask comes first, followed by the values in descriptor order. Any change to the
        // descriptor must be mirrored here, in the when-branches and in childSerializers. A
        // decoded value of the wrong concrete type fails at its cast with ClassCastException.
        return PlaylistDto(
            bitField0,
            id as Long?,
            type as String?,
            accountId as Long?,
            additionalInfo as JsonObject?,
            commentsOn as Boolean?,
            coordinates as List<*>?,
            copyright as String?,
            language as String?,
            lastModified as Long?,
            location as String?,
            metadata as JsonObject?,
            onDemandUrl as String?,
            platform as String?,
            date as String?,
            publishFrom as Long?,
            publishTo as Long?,
            tags as Collection<*>?,
            title as String?,
            summary as String?,
            description as String?,
            titleTranslations as JsonObject?,
            titleUrlSegment as String?,
            references as Collection<*>?,
            related as List<*>?,
            subtitle as String?,
            sid as String?,
            leadMedia as MediaRef?,
            coverItem as MediaRef?,
            items as Collection<*>?,
            pageInfo as PageInfoDto?
        )
    }

    /**
     * Writes elements in index order. Non-optional elements (2 to 6, 8, 9, 12, 20, 21 and 29) are
     * always written, including nulls. Each optional element is written only when the format asks
     * for defaults or the value differs from its default. That default is null for every element
     * except id.
     */
    override fun serialize(encoder: Encoder, value: PlaylistDto) {
        val output = encoder.beginStructure(descriptor)
        // r supplies the class-provided serializers for elements 5, 16, 22, 23 and 28, the same
        // entries deserialize uses.
        val r = PlaylistDto.childSerializers

        // The id is left out when it still holds its default of -1.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != -1L) {
            output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.id)
        }
        // Example: with a format that skips defaults, a null type is left out, while a null
        // accountId just below is still written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.type)
        }
        // Unconditional writes like this one match the elements marked isOptional = false in the
        // descriptor.
        output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.accountId)
        output.encodeNullableSerializableElement(descriptor, 3, a0_2.a, value.additionalInfo)
        output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.commentsOn)
        output.encodeNullableSerializableElement(descriptor, 5, r[5], value.coordinates)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.copyright)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.language != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.language)
        }
        output.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.lastModified)
        output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.location)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.metadata != null) {
            output.encodeNullableSerializableElement(descriptor, 10, a0_2.a, value.metadata)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.onDemandUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.onDemandUrl)
        }
        output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.platform)
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.date != null) {
            output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.date)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.publishFrom != null) {
            output.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.publishFrom)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.publishTo != null) {
            output.encodeNullableSerializableElement(descriptor, 15, Long.serializer(), value.publishTo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.tags != null) {
            output.encodeNullableSerializableElement(descriptor, 16, r[16], value.tags)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.summary != null) {
            output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.summary)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.description)
        }
        output.encodeNullableSerializableElement(descriptor, 20, a0_2.a, value.titleTranslations)
        output.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.titleUrlSegment)
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.references != null) {
            output.encodeNullableSerializableElement(descriptor, 22, r[22], value.references)
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.related != null) {
            output.encodeNullableSerializableElement(descriptor, 23, r[23], value.related)
        }
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.subtitle != null) {
            output.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.subtitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.sid != null) {
            output.encodeNullableSerializableElement(descriptor, 25, String.serializer(), value.sid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.leadMedia != null) {
            output.encodeNullableSerializableElement(descriptor, 26, EmojiClassHolder.DEFAULT, value.leadMedia)
        }
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.coverItem != null) {
            output.encodeNullableSerializableElement(descriptor, 27, EmojiClassHolder.DEFAULT, value.coverItem)
        }
        if (output.shouldEncodeElementDefault(descriptor, 28) || value.items != null) {
            output.encodeNullableSerializableElement(descriptor, 28, r[28], value.items)
        }

        // pageInfo is written even when null, which matches its isOptional = false. endStructure
        // must come after the final element is written.
        output.encodeNullableSerializableElement(descriptor, 29, PageInfoDtoSerializer, value.pageInfo)
        output.endStructure(descriptor)
    }
}
