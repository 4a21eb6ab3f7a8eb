// The library's internal serializer objects are used directly, as in plugin-generated serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.serializers

import app.serialization.config.SimpleContentDto
import app.tags.TagDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Reads and writes PhotoDto as a structure of 29 elements addressed by position. The descriptor
 * fixes each element's name and index, and childSerializers supplies a serializer for each index.
 * deserialize collects the elements into local variables plus a presence mask and hands them to
 * PhotoDto's constructor in index order. serialize writes them back in the same order. The index
 * of every element must agree across the descriptor, childSerializers, the when branches and the
 * encode calls.
 */
internal object PhotoDtoSerializer : GeneratedSerializer<PhotoDto> {
    /**
     * The descriptor is named "photo" and is linked back to this object, so the library takes
     * element descriptors from childSerializers. elementsCount must equal the number of addElement
     * calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "photo",
        generatedSerializer = this,
        elementsCount = 29
    ).apply {
        // Each addElement call takes the next index starting at 0. The order here therefore
        // defines the index used by the when branches in deserialize, the array positions in
        // childSerializers and the element numbers passed in serialize, and inserting or moving a
        // line shifts every later index. isOptional marks the elements that serialize may leave
        // out; the ten marked false are written every time.
        addElement("id", isOptional = true)
        // Index 1 is named contentType in the encoded form but is held in the PhotoDto property
        // type.
        addElement("contentType", isOptional = true)
        // accountId is the first required element; like every element here it is still decoded
        // through the nullable path, so an explicit null is accepted.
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
        addElement("imageUrl", isOptional = true)
        // Index 27 is named originalDetails in the encoded form and maps to the photoSize
        // property.
        addElement("originalDetails", isOptional = true)
        addElement("variants", isOptional = true)
    }

    /**
     * Returns one nullable serializer per element, in index order. Scalar and JSON-object elements
     * use the library's built-in serializers. The collection-typed elements take the serializer at
     * the same index from PhotoDto.childSerializers(), so that array must keep those positions
     * too.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only positions 5, 16, 22, 23 and 28 of this array are read here; position 27 uses
        // PhotoSizeDtoSerializer instead.
        val serializers = PhotoDto.childSerializers()
        return arrayOf<KSerializer<*>>(
            LongSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            JsonObjectSerializer.nullable,
            BooleanSerializer.nullable,
            serializers[5].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            JsonObjectSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            serializers[16].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            JsonObjectSerializer.nullable,
            StringSerializer.nullable,
            serializers[22].nullable,
            serializers[23].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            PhotoSizeDtoSerializer.nullable,
            serializers[28].nullable
        )
    }

    /**
     * Decodes elements in whatever order the format reports them. Each one is stored in a local
     * variable that stays null if the element never appears, and each seen index is recorded in
     * seenFields before PhotoDto is built.
     */
    override fun deserialize(decoder: Decoder): PhotoDto {
        // Non-zero keeps the loop running; only the end-of-structure index -1 sets it to 0.
        var decodingCommand = 1
        var id: Long? = null
        var type: String? = null
        var accountId: Long? = null
        var additionalInfo: JsonObject? = null
        var commentsOn: Boolean? = null
        var coordinates: List<Double>? = null
        var copyright: String? = null
        var language: String? = null
        var lastModified: Long? = null
        var location: String? = null
        var metadata: JsonObject? = null
        var onDemandUrl: String? = null
        var platform: String? = null
        var date: String? = null
        var publishFrom: Long? = null
        var publishTo: Long? = null
        var tags: Collection<TagDto>? = null
        var title: String? = null
        var summary: String? = null
        var description: String? = null
        var titleTranslations: JsonObject? = null
        var titleUrlSegment: String? = null
        var references: Collection<SimpleContentDto>? = null
        var related: List<SimpleContentDto>? = null
        var subtitle: String? = null
        var sid: String? = null
        var imageUrl: String? = null
        var photoSize: PhotoSizeDto? = null
        var variants: Collection<PhotoVariantDto>? = null

        // Bit mask of the elements present in the input
        var seenFields = 0
        // beginStructure is paired with endStructure after the loop; between them every element is
        // read through compositeDecoder.
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once so the collection-typed branches reuse the same serializers that
        // childSerializers reports.
        val serializers = PhotoDto.childSerializers()
        while (decodingCommand != 0) {
            // Yields the descriptor index of the next element present in the input, or -1 once the
            // structure is finished.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    // This is the only normal exit from the loop; every other index either decodes
                    // an element or throws.
                    decodingCommand = 0
                }

                0 -> {
                    // The non-nullable LongSerializer is passed because the nullable decode call
                    // handles an encoded null itself. An explicit null leaves id null but still
                    // marks it as seen.
                    id = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        LongSerializer,
                        id
                    )
                    // Element i sets bit 1 shl i, so index 0 gives 1. For an input holding only id
                    // and accountId, the mask ends as 1 or 4 = 5. A key repeated in the input sets
                    // the same bit again, leaving the mask unchanged.
                    seenFields = seenFields or 1
                }

                1 -> {
                    // The encoded contentType element lands in the local type variable.
                    type = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        type
                    )
                    seenFields = seenFields or 2
                }

                2 -> {
                    accountId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        LongSerializer,
                        accountId
                    )
                    seenFields = seenFields or 4
                }

                3 -> {
                    additionalInfo = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        JsonObjectSerializer,
                        additionalInfo
                    )
                    seenFields = seenFields or 8
                }

                4 -> {
                    commentsOn = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        BooleanSerializer,
                        commentsOn
                    )
                    seenFields = seenFields or 16
                }

                5 -> {
                    // serializers[5] is typed KSerializer<*>, so the decoded value arrives as Any?
                    // and is cast to List<Double>?. The same cast pattern is used for indices 16,
                    // 22, 23 and 28.
                    coordinates = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        serializers[5],
                        coordinates
                    ) as List<Double>?
                    seenFields = seenFields or 32
                }

                6 -> {
                    copyright = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        StringSerializer,
                        copyright
                    )
                    seenFields = seenFields or 64
                }

                7 -> {
                    language = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        StringSerializer,
                        language
                    )
                    seenFields = seenFields or 128
                }

                8 -> {
                    lastModified = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        LongSerializer,
                        lastModified
                    )
                    // lastModified is index 8, giving bit 1 shl 8 = 256.
                    seenFields = seenFields or 256
                }

                9 -> {
                    location = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        StringSerializer,
                        location
                    )
                    seenFields = seenFields or 512
                }

                10 -> {
                    metadata = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        JsonObjectSerializer,
                        metadata
                    )
                    seenFields = seenFields or 1024
                }

                11 -> {
                    onDemandUrl = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        StringSerializer,
                        onDemandUrl
                    )
                    seenFields = seenFields or 2048
                }

                12 -> {
                    platform = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        StringSerializer,
                        platform
                    )
                    seenFields = seenFields or 4096
                }

                13 -> {
                    date = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        StringSerializer,
                        date
                    )
                    seenFields = seenFields or 8192
                }

                14 -> {
                    publishFrom = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        LongSerializer,
                        publishFrom
                    )
                    seenFields = seenFields or 16384
                }

                15 -> {
                    publishTo = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        LongSerializer,
                        publishTo
                    )
                    seenFields = seenFields or 32768
                }

                16 -> {
                    tags = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        serializers[16],
                        tags
                    ) as Collection<TagDto>?
                    seenFields = seenFields or 65536
                }

                17 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        StringSerializer,
                        title
                    )
                    seenFields = seenFields or 131072
                }

                18 -> {
                    summary = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        StringSerializer,
                        summary
                    )
                    seenFields = seenFields or 262144
                }

                19 -> {
                    description = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        19,
                        StringSerializer,
                        description
                    )
                    seenFields = seenFields or 524288
                }

                20 -> {
                    titleTranslations = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        20,
                        JsonObjectSerializer,
                        titleTranslations
                    )
                    // titleTranslations is index 20, giving bit 1 shl 20 = 1048576.
                    seenFields = seenFields or 1048576
                }

                21 -> {
                    titleUrlSegment = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        21,
                        StringSerializer,
                        titleUrlSegment
                    )
                    seenFields = seenFields or 2097152
                }

                22 -> {
                    references = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        22,
                        serializers[22],
                        references
                    ) as Collection<SimpleContentDto>?
                    seenFields = seenFields or 4194304
                }

                23 -> {
                    related = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        23,
                        serializers[23],
                        related
                    ) as List<SimpleContentDto>?
                    seenFields = seenFields or 8388608
                }

                24 -> {
                    subtitle = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        24,
                        StringSerializer,
                        subtitle
                    )
                    seenFields = seenFields or 16777216
                }

                25 -> {
                    sid = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        25,
                        StringSerializer,
                        sid
                    )
                    seenFields = seenFields or 33554432
                }

                26 -> {
                    imageUrl = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        26,
                        StringSerializer,
                        imageUrl
                    )
                    seenFields = seenFields or 67108864
                }

                27 -> {
                    // photoSize is decoded with PhotoSizeDtoSerializer directly, matching position
                    // 27 in childSerializers rather than PhotoDto's own array.
                    photoSize = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        27,
                        PhotoSizeDtoSerializer,
                        photoSize
                    )
                    seenFields = seenFields or 134217728
                }

                // This is the last element. Its bit is 1 shl 28 = 268435456, the highest one used,
                // so all 29 flags fit in the 32-bit Int without reaching the sign bit.
                28 -> {
                    variants = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        28,
                        serializers[28],
                        variants
                    ) as Collection<PhotoVariantDto>?
                    seenFields = seenFields or 268435456
                }

                else -> {
                    // Any other index, including negative codes other than -1, ends decoding with
                    // UnknownFieldException carrying that index.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Reached only after -1 was returned, so the format can consume the end of the structure
        // before the object is built. An exception thrown inside the loop skips this call.
        compositeDecoder.endStructure(descriptor)
        // Arguments follow element index order after the mask, so PhotoDto receives bits for
        // exactly the elements read. Elements never read are passed as null.
        return PhotoDto(
            seenFields,
            id,
            type,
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
            imageUrl,
            photoSize,
            variants
        )
    }

    /**
     * Writes elements in index order 0 to 28. Elements marked optional in the descriptor are
     * written only when shouldEncodeElementDefault answers true or the value differs from its
     * default. Required elements are written every time, null included.
     */
    override fun serialize(encoder: Encoder, value: PhotoDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // This is the same array used by deserialize and childSerializers, so both directions
        // encode the collection-typed elements alike.
        val serializers = PhotoDto.childSerializers()
        // id is left out only when it equals -1 and the format declines defaults. For example, id
        // = -1 is skipped, id = 7 is written, and a null id is written as null because the null
        // check passes first.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id == null || value.id != -1L) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                LongSerializer,
                value.id
            )
        }

        // For type and every later guarded element the default is null, so a null value is omitted
        // rather than written as an explicit null, unless the format requests defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.type != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                value.type
            )
        }

        // accountId is required in the descriptor and is written with no guard, even when null.
        // The same holds for indices 3 to 6, 8, 9, 12, 20 and 21.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            LongSerializer,
            value.accountId
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            JsonObjectSerializer,
            value.additionalInfo
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            4,
            BooleanSerializer,
            value.commentsOn
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            5,
            serializers[5],
            value.coordinates
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            6,
            StringSerializer,
            value.copyright
        )
        // language is optional, so it gets the same null guard as index 1 even though it sits
        // between required elements.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.language != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                7,
                StringSerializer,
                value.language
            )
        }

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            8,
            LongSerializer,
            value.lastModified
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            9,
            StringSerializer,
            value.location
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.metadata != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                10,
                JsonObjectSerializer,
                value.metadata
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.onDemandUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                11,
                StringSerializer,
                value.onDemandUrl
            )
        }
        // platform is required, so unlike its neighbours at 11 and 13 it has no guard.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            12,
            StringSerializer,
            value.platform
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.date != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                13,
                StringSerializer,
                value.date
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.publishFrom != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                14,
                LongSerializer,
                value.publishFrom
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.publishTo != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                15,
                LongSerializer,
                value.publishTo
            )
        }
        // tags is encoded with PhotoDto.childSerializers()[16], the serializer deserialize also
        // uses, so the encoded list form matches in both directions.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.tags != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                16,
                serializers[16],
                value.tags
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 17) || value.title != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                17,
                StringSerializer,
                value.title
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.summary != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                18,
                StringSerializer,
                value.summary
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 19) || value.description != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                19,
                StringSerializer,
                value.description
            )
        }
        // The descriptor flags and these guards must change together. Marking titleTranslations
        // optional above without adding a guard here would still write it every time.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            20,
            JsonObjectSerializer,
            value.titleTranslations
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            21,
            StringSerializer,
            value.titleUrlSegment
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 22) || value.references != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                22,
                serializers[22],
                value.references
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 23) || value.related != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                23,
                serializers[23],
                value.related
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 24) || value.subtitle != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                24,
                StringSerializer,
                value.subtitle
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 25) || value.sid != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                25,
                StringSerializer,
                value.sid
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 26) || value.imageUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                26,
                StringSerializer,
                value.imageUrl
            )
        }
        // photoSize goes out under the name originalDetails at index 27, encoded by
        // PhotoSizeDtoSerializer.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 27) || value.photoSize != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                27,
                PhotoSizeDtoSerializer,
                value.photoSize
            )
        }
        // variants must stay at index 28 to match its addElement position and bit 268435456.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 28) || value.variants != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                28,
                serializers[28],
                value.variants
            )
        }
        // Closes the structure opened at the start of serialize; for JSON this is where the
        // object's closing brace is written.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The serializer takes no type arguments, so an empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
