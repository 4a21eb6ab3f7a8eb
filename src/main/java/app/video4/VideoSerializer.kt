// The library's internal serializer objects are used directly, as in plugin-generated serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.video4

import content.AppComponent as Media
import app.emoji.reflect.EmojiClassHolder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import api.serializers.PhotoDto

/**
 * Converts VideoDto2 to and from any kotlinx.serialization format as a structure of 35 indexed
 * elements. The descriptor fixes each element's index, and deserialize, serialize and
 * childSerializers must all keep that same order. Decoding collects the values into local
 * variables and records which elements arrived in two bit masks. It then hands the masks and all
 * 35 values to the VideoDto2 constructor. Encoding always writes the required elements and skips
 * optional ones that hold their default, unless the format asks for defaults.
 */
object VideoSerializer : GeneratedSerializer<VideoDto2> {
    /**
     * The position of each addElement call is that element's index, from 0 for "id" to 34 for
     * "views". The element count of 35 must equal the number of addElement calls. Every index used
     * in deserialize, serialize and childSerializers refers to a slot here, so inserting or
     * reordering an element shifts all later indices in all three methods. Passing `this` links
     * the descriptor back to this serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("video", this, 35).apply {
        addElement("id", isOptional = true)
        addElement("contentType", isOptional = true)
        // Ten elements are marked required: indices 2, 3, 4, 5, 6, 8, 9, 12, 20 and 21. serialize
        // writes exactly these ten without a presence check. All other elements are optional and
        // may be left out of the output.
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
        addElement("canonicalUrl", isOptional = true)
        addElement("duration", isOptional = true)
        addElement("leadMedia", isOptional = true)
        addElement("thumbnailUrl", isOptional = true)
        addElement("variants", isOptional = true)
        addElement("position", isOptional = true)
        addElement("mediaId", isOptional = true)
        addElement("thumbnail", isOptional = true)
        addElement("views", isOptional = true)
    }

    /**
     * VideoDto2 takes no generic type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Reads elements in whatever order the decoder returns them, keeping the latest value per
     * index. Builds the object only after the structure is closed, so a failure partway through
     * produces no partial VideoDto2.
     */
    override fun deserialize(decoder: Decoder): VideoDto2 {
        val descriptor: SerialDescriptor = this.descriptor
        // Every element read below goes through this composite decoder, and it must be closed with
        // endStructure before the result is built.
        val beginStructure = decoder.beginStructure(descriptor)
        // This shared array supplies the serializers for the collection-typed elements 5, 16, 22,
        // 23 and 30. The same slots are read in serialize and childSerializers.
        val kSerializerArr = VideoDto2.childSerializers

        // Each element starts as null, which is also what the constructor receives for an element
        // that never appears in the input. Its bit in seen0 or seen1 then stays clear.
        var id: Long? = null
        var contentType: String? = null
        var accountId: Long? = null
        var additionalInfo: JsonElement? = null
        var commentsOn: Boolean? = null
        var coordinates: List<*>? = null
        var copyright: String? = null
        var language: String? = null
        var lastModified: Long? = null
        var location: String? = null
        var metadata: JsonElement? = null
        var onDemandUrl: String? = null
        var platform: String? = null
        var date: String? = null
        var publishFrom: Long? = null
        var publishTo: Long? = null
        var tags: Collection<*>? = null
        var title: String? = null
        var summary: String? = null
        var description: String? = null
        var titleTranslations: JsonElement? = null
        var titleUrlSegment: String? = null
        var references: Collection<*>? = null
        var related: List<*>? = null
        var subtitle: String? = null
        var sid: String? = null
        var canonicalUrl: String? = null
        var duration: Int? = null
        var leadMedia: Media? = null
        var thumbnailUrl: String? = null
        var variants: Collection<*>? = null
        var position: Int? = null
        var mediaId: String? = null
        var thumbnail: PhotoDto? = null
        var views: Int? = null
        // seen0 holds one bit per element index 0 to 31, where bit i is 1 shl i. seen1 holds
        // indices 32 to 34 in bits 0 to 2. For example, an input with only id, title and views
        // gives seen0 = 1 or 131072 = 131073 and seen1 = 4.
        var seen0 = 0
        var seen1 = 0
        // The loop runs until the decoder reports the end of the structure with index -1, which is
        // CompositeDecoder.DECODE_DONE.
        var reading = true

        while (reading) {
            // Each branch decodes one element with its own serializer and passes the current value
            // as the previous one. It then sets that index's bit. If an index arrives twice, the
            // variable is overwritten and the bit is simply set again. Any index outside -1 and
            // 0..34 ends in UnknownFieldException.
            when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    id = beginStructure.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    seen0 = seen0 or 1
                }

                1 -> {
                    contentType =
                        beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, contentType)
                    seen0 = seen0 or 2
                }

                2 -> {
                    accountId = beginStructure.decodeNullableSerializableElement(descriptor, 2, LongSerializer, accountId)
                    seen0 = seen0 or 4
                }

                3 -> {
                    additionalInfo = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        JsonElementSerializer,
                        additionalInfo
                    )
                    seen0 = seen0 or 8
                }

                4 -> {
                    commentsOn =
                        beginStructure.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, commentsOn)
                    seen0 = seen0 or 16
                }

                // The serializer from the shared array is typed KSerializer<*>, so the decoded
                // value comes back as Any? and is cast to the local variable's type. The same
                // pattern applies at indices 16, 22, 23 and 30.
                5 -> {
                    coordinates = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        kSerializerArr[5],
                        coordinates
                    ) as List<*>?
                    seen0 = seen0 or 32
                }

                6 -> {
                    copyright =
                        beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer, copyright)
                    seen0 = seen0 or 64
                }

                7 -> {
                    language =
                        beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer, language)
                    seen0 = seen0 or 128
                }

                8 -> {
                    lastModified =
                        beginStructure.decodeNullableSerializableElement(descriptor, 8, LongSerializer, lastModified)
                    seen0 = seen0 or 256
                }

                9 -> {
                    location =
                        beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer, location)
                    seen0 = seen0 or 512
                }

                10 -> {
                    metadata = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        JsonElementSerializer,
                        metadata
                    )
                    seen0 = seen0 or 1024
                }

                11 -> {
                    onDemandUrl =
                        beginStructure.decodeNullableSerializableElement(descriptor, 11, StringSerializer, onDemandUrl)
                    seen0 = seen0 or 2048
                }

                12 -> {
                    platform =
                        beginStructure.decodeNullableSerializableElement(descriptor, 12, StringSerializer, platform)
                    seen0 = seen0 or 4096
                }

                13 -> {
                    date =
                        beginStructure.decodeNullableSerializableElement(descriptor, 13, StringSerializer, date)
                    seen0 = seen0 or 8192
                }

                14 -> {
                    publishFrom =
                        beginStructure.decodeNullableSerializableElement(descriptor, 14, LongSerializer, publishFrom)
                    seen0 = seen0 or 16384
                }

                15 -> {
                    publishTo =
                        beginStructure.decodeNullableSerializableElement(descriptor, 15, LongSerializer, publishTo)
                    seen0 = seen0 or 32768
                }

                16 -> {
                    tags = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        kSerializerArr[16],
                        tags
                    ) as Collection<*>?
                    seen0 = seen0 or 65536
                }

                17 -> {
                    title =
                        beginStructure.decodeNullableSerializableElement(descriptor, 17, StringSerializer, title)
                    seen0 = seen0 or 131072
                }

                18 -> {
                    summary =
                        beginStructure.decodeNullableSerializableElement(descriptor, 18, StringSerializer, summary)
                    seen0 = seen0 or 262144
                }

                19 -> {
                    description =
                        beginStructure.decodeNullableSerializableElement(descriptor, 19, StringSerializer, description)
                    seen0 = seen0 or 524288
                }

                20 -> {
                    titleTranslations = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        20,
                        JsonElementSerializer,
                        titleTranslations
                    )
                    seen0 = seen0 or 1048576
                }

                21 -> {
                    titleUrlSegment =
                        beginStructure.decodeNullableSerializableElement(descriptor, 21, StringSerializer, titleUrlSegment)
                    seen0 = seen0 or 2097152
                }

                22 -> {
                    references = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        22,
                        kSerializerArr[22],
                        references
                    ) as Collection<*>?
                    seen0 = seen0 or 4194304
                }

                23 -> {
                    related = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        23,
                        kSerializerArr[23],
                        related
                    ) as List<*>?
                    seen0 = seen0 or 8388608
                }

                24 -> {
                    subtitle =
                        beginStructure.decodeNullableSerializableElement(descriptor, 24, StringSerializer, subtitle)
                    seen0 = seen0 or 16777216
                }

                25 -> {
                    sid =
                        beginStructure.decodeNullableSerializableElement(descriptor, 25, StringSerializer, sid)
                    seen0 = seen0 or 33554432
                }

                26 -> {
                    canonicalUrl =
                        beginStructure.decodeNullableSerializableElement(descriptor, 26, StringSerializer, canonicalUrl)
                    seen0 = seen0 or 67108864
                }

                27 -> {
                    duration =
                        beginStructure.decodeNullableSerializableElement(descriptor, 27, IntSerializer, duration)
                    seen0 = seen0 or 134217728
                }

                // Element 28 is read with EmojiClassHolder.DEFAULT, the same serializer that
                // serialize and childSerializers use for this index.
                28 -> {
                    leadMedia = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        28,
                        EmojiClassHolder.DEFAULT,
                        leadMedia
                    )
                    seen0 = seen0 or 268435456
                }

                29 -> {
                    thumbnailUrl =
                        beginStructure.decodeNullableSerializableElement(descriptor, 29, StringSerializer, thumbnailUrl)
                    seen0 = seen0 or 536870912
                }

                30 -> {
                    variants = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        30,
                        kSerializerArr[30],
                        variants
                    ) as Collection<*>?
                    seen0 = seen0 or 1073741824
                }

                31 -> {
                    position =
                        beginStructure.decodeNullableSerializableElement(descriptor, 31, IntSerializer, position)
                    // Index 31 is the highest bit of a 32-bit Int, 1 shl 31, which is
                    // Integer.MIN_VALUE, so seen0 can become negative. That is still a valid mask.
                    seen0 = seen0 or Integer.MIN_VALUE
                }

                // From index 32 on, presence moves to seen1, with bit = 1 shl (index - 32). Index
                // 32 maps to 1, 33 to 2 and 34 to 4.
                32 -> {
                    mediaId =
                        beginStructure.decodeNullableSerializableElement(descriptor, 32, StringSerializer, mediaId)
                    seen1 = seen1 or 1
                }

                // The nested photo element is decoded by the serializer of PhotoDto itself, so its
                // inner fields follow that class's own rules.
                33 -> {
                    thumbnail = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        33,
                        PhotoDto.serializer(),
                        thumbnail
                    )
                    seen1 = seen1 or 2
                }

                34 -> {
                    views =
                        beginStructure.decodeNullableSerializableElement(descriptor, 34, IntSerializer, views)
                    seen1 = seen1 or 4
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closing the structure before constructing the object lets the decoder finish consuming
        // the input and check what remains.
        beginStructure.endStructure(descriptor)
        // The two masks go first, then all 35 values in descriptor index order. Swapping any
        // argument would place a value under the wrong field.
        return VideoDto2(
            seen0,
            seen1,
            id,
            contentType,
            accountId,
            additionalInfo,
            commentsOn,
            coordinates,
            copyright,
            language,
            lastModified,
            location,
            metadata,
            onDemandUrl,
            platform,
            date,
            publishFrom,
            publishTo,
            tags,
            title,
            summary,
            description,
            titleTranslations,
            titleUrlSegment,
            references,
            related,
            subtitle,
            sid,
            canonicalUrl,
            duration,
            leadMedia,
            thumbnailUrl,
            variants,
            position,
            mediaId,
            thumbnail,
            views
        )
    }

    /**
     * Writes the elements in ascending index order, matching the descriptor. Optional elements are
     * guarded by shouldEncodeElementDefault, which is true when the format is set to encode
     * defaults. Otherwise the element is written only when it differs from its default: null for
     * all optional elements except id. For example, with defaults not encoded and title null,
     * element 17 is left out entirely, and decoding that output leaves title null with bit 17
     * clear.
     */
    override fun serialize(encoder: Encoder, value: VideoDto2) {
        val descriptor: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // Only slots 5, 16, 22, 23 and 30 of this array are used below, matching the collection
        // elements read in deserialize.
        val values = VideoDto2.childSerializers
        // "id" defaults to -1
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != -1L) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.id)
        }
        // Element 1 is guarded like the other optional elements, so with defaults not encoded a
        // null value for it is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.type)
        }
        // These locals refer to the same serializer objects as the direct references used
        // elsewhere. They only shorten the repeated calls.
        val longSerializer = LongSerializer
        // Required elements 2, 3, 4, 5 and 6 are written without a check, so a null value is
        // emitted as an explicit null rather than left out.
        output.encodeNullableSerializableElement(descriptor, 2, longSerializer, value.accountId)
        val jsonSerializer = JsonElementSerializer
        output.encodeNullableSerializableElement(descriptor, 3, jsonSerializer, value.additionalInfo)
        output.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, value.commentsOn)
        output.encodeNullableSerializableElement(descriptor, 5, values[5], value.coordinates)
        val stringSerializer = StringSerializer
        output.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.copyright)
        // Element 7 is optional and is written only when non-null, or when the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.language != null) {
            output.encodeNullableSerializableElement(descriptor, 7, stringSerializer, value.language)
        }
        // Elements 8, 9 and 12 are required and are written unconditionally in their index
        // positions, between the optional checks.
        output.encodeNullableSerializableElement(descriptor, 8, longSerializer, value.lastModified)
        output.encodeNullableSerializableElement(descriptor, 9, stringSerializer, value.location)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.metadata != null) {
            output.encodeNullableSerializableElement(descriptor, 10, jsonSerializer, value.metadata)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.onDemandUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 11, stringSerializer, value.onDemandUrl)
        }
        output.encodeNullableSerializableElement(descriptor, 12, stringSerializer, value.platform)
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.date != null) {
            output.encodeNullableSerializableElement(descriptor, 13, stringSerializer, value.date)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.publishFrom != null) {
            output.encodeNullableSerializableElement(descriptor, 14, longSerializer, value.publishFrom)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.publishTo != null) {
            output.encodeNullableSerializableElement(descriptor, 15, longSerializer, value.publishTo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.tags != null) {
            output.encodeNullableSerializableElement(descriptor, 16, values[16], value.tags)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 17, stringSerializer, value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.summary != null) {
            output.encodeNullableSerializableElement(descriptor, 18, stringSerializer, value.summary)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 19, stringSerializer, value.description)
        }
        // Elements 20 and 21 are the last required elements and are written without a presence
        // check, even when null.
        output.encodeNullableSerializableElement(descriptor, 20, jsonSerializer, value.titleTranslations)
        output.encodeNullableSerializableElement(descriptor, 21, stringSerializer, value.titleUrlSegment)
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.references != null) {
            output.encodeNullableSerializableElement(descriptor, 22, values[22], value.references)
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.related != null) {
            output.encodeNullableSerializableElement(descriptor, 23, values[23], value.related)
        }
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.subtitle != null) {
            output.encodeNullableSerializableElement(descriptor, 24, stringSerializer, value.subtitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.sid != null) {
            output.encodeNullableSerializableElement(descriptor, 25, stringSerializer, value.sid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.canonicalUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 26, stringSerializer, value.canonicalUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.duration != null) {
            output.encodeNullableSerializableElement(descriptor, 27, IntSerializer, value.duration)
        }
        // Element 28 uses the same EmojiClassHolder.DEFAULT serializer as deserialize, so the
        // written form can be read back by that branch.
        if (output.shouldEncodeElementDefault(descriptor, 28) || value.leadMedia != null) {
            output.encodeNullableSerializableElement(descriptor, 28, EmojiClassHolder.DEFAULT, value.leadMedia)
        }
        if (output.shouldEncodeElementDefault(descriptor, 29) || value.thumbnailUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 29, stringSerializer, value.thumbnailUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 30) || value.variants != null) {
            output.encodeNullableSerializableElement(descriptor, 30, values[30], value.variants)
        }
        if (output.shouldEncodeElementDefault(descriptor, 31) || value.position != null) {
            output.encodeNullableSerializableElement(descriptor, 31, IntSerializer, value.position)
        }
        if (output.shouldEncodeElementDefault(descriptor, 32) || value.mediaId != null) {
            output.encodeNullableSerializableElement(descriptor, 32, stringSerializer, value.mediaId)
        }
        // The photo element delegates to PhotoDto's own serializer and is skipped when null unless
        // defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 33) || value.thumbnail != null) {
            output.encodeNullableSerializableElement(descriptor, 33, PhotoDto.serializer(), value.thumbnail)
        }
        if (output.shouldEncodeElementDefault(descriptor, 34) || value.views != null) {
            output.encodeNullableSerializableElement(descriptor, 34, IntSerializer, value.views)
        }
        // Closing the structure after index 34 ends the object for the encoder. No element may be
        // written after this call.
        output.endStructure(descriptor)
    }

    /**
     * Returns one serializer per element in descriptor index order, each wrapped as nullable
     * because every VideoDto2 element accepts null. The library uses this array to describe the
     * element types. Entry k must describe element k, so it has to change together with the
     * descriptor and both element loops.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots 5, 16, 22, 23 and 30 are taken from the shared array so that the element types
        // reported here match the ones used to read and write those elements.
        val kSerializerArr = VideoDto2.childSerializers
        // The order here mirrors the descriptor. For example, entry 28 is
        // EmojiClassHolder.DEFAULT.nullable for leadMedia, and entry 33 is the nullable PhotoDto
        // serializer for thumbnail.
        return arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            JsonElementSerializer.nullable,
            BooleanSerializer.nullable,
            kSerializerArr[5].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            JsonElementSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            kSerializerArr[16].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            JsonElementSerializer.nullable,
            StringSerializer.nullable,
            kSerializerArr[22].nullable,
            kSerializerArr[23].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            EmojiClassHolder.DEFAULT.nullable,
            StringSerializer.nullable,
            kSerializerArr[30].nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            PhotoDto.serializer().nullable,
            IntSerializer.nullable
        )
    }
}
