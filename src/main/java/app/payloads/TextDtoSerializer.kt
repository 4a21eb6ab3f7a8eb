// The library's internal serializer objects are used directly, as in plugin-generated serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payloads

import app.emoji.reflect.EmojiClassHolder
import content.AppComponent as EmojiClass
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
 * Hand-written GeneratedSerializer for ArticleDto that maps 35 indexed elements in both
 * directions. A single index ties together one property's descriptor entry, its serialize branch,
 * its deserialize case, its presence bit, its childSerializers slot and its position among the
 * constructor arguments. Adding, removing or reordering an element therefore means changing every
 * one of those places together.
 */
object TextDtoSerializer : GeneratedSerializer<ArticleDto> {
    /**
     * The descriptor is named "text" and declares 35 elements, which must equal the number of
     * addElement calls below. Because this object is passed in as the generated serializer,
     * PluginGeneratedSerialDescriptor takes its element descriptors from childSerializers().
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("text", this, 35).apply {
        // Element indices follow the order of these calls, starting at 0 for "id". The second
        // argument marks an element optional: a true element may be missing from input and may be
        // left out on output.
        addElement("id", true)
        // The key in the data is "contentType", but serialize and deserialize bind index 1 to the
        // type property.
        addElement("contentType", true)
        // Elements 2 to 6, 8, 9, 12, 20 and 21 are registered with false. serialize writes exactly
        // these without any condition, even when their value is null.
        addElement("accountId", false)
        addElement("additionalInfo", false)
        addElement("commentsOn", false)
        addElement("coordinates", false)
        addElement("copyright", false)
        addElement("language", true)
        addElement("lastModified", false)
        addElement("location", false)
        addElement("metadata", true)
        addElement("onDemandUrl", true)
        addElement("platform", false)
        addElement("date", true)
        addElement("publishFrom", true)
        addElement("publishTo", true)
        addElement("tags", true)
        addElement("title", true)
        addElement("summary", true)
        addElement("description", true)
        addElement("titleTranslations", false)
        addElement("titleUrlSegment", false)
        addElement("references", true)
        addElement("related", true)
        addElement("subtitle", true)
        addElement("sid", true)
        addElement("duration", true)
        addElement("imageUrl", true)
        addElement("canonicalUrl", true)
        addElement("leadMedia", true)
        addElement("author", true)
        addElement("body", true)
        addElement("leadMediaType", true)
        addElement("hotlinkUrl", true)
        // position is the 35th call and so index 34. That is why the descriptor, the
        // childSerializers array and the two presence masks are all sized for 35 elements.
        addElement("position", true)
    }

    /**
     * Writes elements in ascending index order between beginStructure and endStructure. An
     * optional element is written when shouldEncodeElementDefault says the format wants defaults,
     * or when its value is not the one skipped. A required element is written unconditionally.
     */
    override fun serialize(encoder: Encoder, value: ArticleDto) {
        var structEncoder = encoder.beginStructure(descriptor)
        // ArticleDto.childSerializers supplies the serializers for the four structured elements 5,
        // 16, 22 and 23. Every other element uses a built-in serializer, a0_2 or
        // EmojiClassHolder.DEFAULT directly.
        var t = ArticleDto.childSerializers


        // Unlike the other optional elements, id is skipped when it equals -1 rather than when it
        // is null. For example, with defaults off, id = -1 writes nothing, while id = null writes
        // an explicit null and id = 7 writes 7.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 0) || (value.id == null || value.id != -1L)) {
            structEncoder.encodeNullableSerializableElement(descriptor,0,Long.serializer(),value.id)
        }
        // With defaults off, a null type leaves the "contentType" key out entirely; with defaults
        // on, it is written as null.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 1) || value.type != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,1,String.serializer(),value.type)
        }
        // Required elements such as accountId go out without a check, so a null becomes an
        // explicit null in the output rather than a missing key.
        structEncoder.encodeNullableSerializableElement(descriptor,2,Long.serializer(),value.accountId)
        // Elements 3, 10 and 20 use a0_2 in serialize, deserialize and childSerializers alike, so
        // changing it in one place alone would make the three disagree.
        structEncoder.encodeNullableSerializableElement(descriptor,3,a0_2,value.additionalInfo)
        structEncoder.encodeNullableSerializableElement(descriptor,4,Boolean.serializer(),value.commentsOn)
        // The childSerializers entry is typed KSerializer<*>, so it is cast to KSerializer<Any?>
        // for encodeNullableSerializableElement to accept the coordinates value. The cast is not
        // checked at compile time.
        structEncoder.encodeNullableSerializableElement(descriptor,5,t[5] as KSerializer<Any?>,value.coordinates)
        structEncoder.encodeNullableSerializableElement(descriptor,6, String.serializer(),value.copyright)
        // language (7) is optional although it sits between the required elements 6 and 8, so its
        // branch is conditional while its neighbours are not.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 7) || value.language != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,7,String.serializer(),value.language)
        }
        structEncoder.encodeNullableSerializableElement(descriptor,8,Long.serializer(),value.lastModified)
        structEncoder.encodeNullableSerializableElement(descriptor,9,String.serializer(),value.location)
        // metadata (10) shares the a0_2 serializer with the required additionalInfo (3). Being
        // optional, metadata is dropped when it is null and defaults are off.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 10) || value.metadata != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,10,a0_2, value.metadata)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 11) || value.onDemandUrl != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,11,String.serializer(), value.onDemandUrl)
        }
        structEncoder.encodeNullableSerializableElement(descriptor,12,String.serializer(), value.platform)
        if (structEncoder.shouldEncodeElementDefault(descriptor, 13) || value.date != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.date)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 14) || value.publishFrom != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,14,Long.serializer(), value.publishFrom)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 15) || value.publishTo != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,15,Long.serializer(), value.publishTo)
        }
        // tags uses the same unchecked cast as coordinates. references (22) and related (23) below
        // also take their serializer from ArticleDto.childSerializers.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 16) || value.tags != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,16,t[16] as KSerializer<Any?>,value.tags)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 17) || value.title != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.title)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 18) || value.summary != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,18,String.serializer(),value.summary)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 19) || value.description != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,19,String.serializer(),value.description)
        }
        // titleTranslations (20) and titleUrlSegment (21) are required, so they are written
        // unconditionally between the optional description and references.
        structEncoder.encodeNullableSerializableElement(descriptor,20,a0_2,value.titleTranslations)
        structEncoder.encodeNullableSerializableElement(descriptor,21, String.serializer() ,value.titleUrlSegment)
        if (structEncoder.shouldEncodeElementDefault(descriptor, 22) || value.references != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,22,t[22] as KSerializer<Any?>,value.references)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 23) || value.related != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,23,t[23] as KSerializer<Any?>,value.related)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 24) || value.subtitle != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,24,String.serializer(),value.subtitle)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 25) || value.sid != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,25,String.serializer(),value.sid)
        }
        // duration and position (34) are the only Int elements. The other numeric elements (0, 2,
        // 8, 14, 15) use Long.serializer(), and the two widths must match in deserialize and
        // childSerializers.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 26) || value.duration != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,26,Int.serializer(),value.duration)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 27) || value.imageUrl != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,27, String.serializer(), value.imageUrl)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 28) || value.canonicalUrl != null) {
            structEncoder.encodeNullableSerializableElement(descriptor,28, String.serializer(), value.canonicalUrl)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 29) || value.leadMedia != null) {
            // leadMedia is encoded with EmojiClassHolder.DEFAULT, the same serializer that
            // deserialize and childSerializers use for index 29.
            structEncoder.encodeNullableSerializableElement(descriptor,29,EmojiClassHolder.DEFAULT,value.leadMedia)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 30) || value.author != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 30, String.serializer(), value.author)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 31) || value.body != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 31, String.serializer(), value.body)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 32) || value.leadMediaType != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 32, String.serializer(), value.leadMediaType)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 33) || value.hotlinkUrl != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 33, String.serializer(), value.hotlinkUrl)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 34) || value.position != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 34, Int.serializer(), value.position)
        }
        // Closes the structure opened by beginStructure; no element can be encoded after this
        // call.
        structEncoder.endStructure(descriptor)
    }

    /**
     * Reads keys in whatever order the input gives them. decodeElementIndex turns each key into
     * its descriptor index, and the matching case decodes the value into a local and sets its
     * presence bit. Once the decoder reports -1, the two masks and the 35 locals go to the
     * ArticleDto constructor.
     */
    override fun deserialize(decoder: Decoder): ArticleDto {
        val structDecoder = decoder.beginStructure(descriptor)
        // This is the same childSerializers array used in serialize. Results decoded through it
        // for indices 5, 16, 22 and 23 come back untyped and are cast to List or Collection.
        val serializers = ArticleDto.childSerializers

        // Every local starts as null. A key absent from the input therefore reaches the
        // constructor as null with its bit clear, while a key present with an explicit null also
        // arrives as null but with its bit set.
        var id: Long? = null
        var type: String? = null
        var accountId: Long? = null
        var additionalInfo: JsonObject? = null
        var commentsOn: Boolean? = null
        var coordinates: List<*>? = null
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
        var tags: Collection<*>? = null
        var title: String? = null
        var summary: String? = null
        var description: String? = null
        var titleTranslations: JsonObject? = null
        var titleUrlSegment: String? = null
        var references: Collection<*>? = null
        var related: List<*>? = null
        var subtitle: String? = null
        var sid: String? = null
        var duration: Int? = null
        var imageUrl: String? = null
        var canonicalUrl: String? = null
        var leadMedia: EmojiClass? = null
        var author: String? = null
        var body: String? = null
        var leadMediaType: String? = null
        var hotlinkUrl: String? = null
        var position: Int? = null
        // Presence bits: seen0 covers elements 0..31, seen1 covers elements 32..34.
        var seen0 = 0
        // Both masks start at zero and bits are only ever OR-ed in, never cleared. After the loop,
        // a set bit means the key appeared at least once.
        var seen1 = 0
        var index: Int
        // Elements are decoded one at a time through decodeElementIndex. There is no
        // decodeSequentially branch, so the decoder must name each index itself.
        var loop = true
        while (loop) {
            // -1 is CompositeDecoder.DECODE_DONE. Any other value not handled below, such as
            // CompositeDecoder.UNKNOWN_NAME (-3), reaches the else branch and throws
            // UnknownFieldException.
            index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    // The loop ends only here or through an exception, so endStructure below runs
                    // only after the decoder has reported that the structure is done.
                    loop = false
                }
                // The current local is passed as the previous value. For a repeated key the new
                // result replaces the local unless the element serializer merges it with that
                // previous value, and the bit is simply set again.
                0 -> {
                    id = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Long.serializer(),
                        id
                    )
                    // Each case ORs in 1 shl index. For example, index 0 gives 1, index 5 gives
                    // 32, index 16 gives 65536 (2^16) and index 29 gives 536870912 (2^29).
                    seen0 = seen0 or 1
                }

                1 -> {
                    type = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        type
                    )
                    seen0 = seen0 or 2
                }

                2 -> {
                    accountId = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        Long.serializer(),
                        accountId
                    )
                    seen0 = seen0 or 4
                }

                3 -> {
                    additionalInfo = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        a0_2,
                        additionalInfo
                    )
                    seen0 = seen0 or 8
                }

                4 -> {
                    commentsOn = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        Boolean.serializer(),
                        commentsOn
                    )
                    seen0 = seen0 or 16
                }

                // The decode result is typed only as far as the untyped childSerializers entry
                // allows, hence the cast to List<*>?. tags and references are cast to
                // Collection<*>? instead.
                5 -> {
                    coordinates = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        serializers[5],
                        coordinates
                    ) as List<*>?
                    seen0 = seen0 or 32
                }

                6 -> {
                    copyright = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        copyright
                    )
                    seen0 = seen0 or 64
                }

                7 -> {
                    language = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer(),
                        language
                    )
                    seen0 = seen0 or 128
                }

                8 -> {
                    lastModified = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        Long.serializer(),
                        lastModified
                    )
                    seen0 = seen0 or 256
                }

                9 -> {
                    location = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        String.serializer(),
                        location
                    )
                    seen0 = seen0 or 512
                }

                10 -> {
                    metadata = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        a0_2,
                        metadata
                    )
                    seen0 = seen0 or 1024
                }

                11 -> {
                    onDemandUrl = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        String.serializer(),
                        onDemandUrl
                    )
                    seen0 = seen0 or 2048
                }

                12 -> {
                    platform = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        String.serializer(),
                        platform
                    )
                    seen0 = seen0 or 4096
                }

                13 -> {
                    date = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        String.serializer(),
                        date
                    )
                    seen0 = seen0 or 8192
                }

                14 -> {
                    publishFrom = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        Long.serializer(),
                        publishFrom
                    )
                    seen0 = seen0 or 16384
                }

                15 -> {
                    publishTo = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        Long.serializer(),
                        publishTo
                    )
                    seen0 = seen0 or 32768
                }

                // The concrete collection behind tags comes from ArticleDto.childSerializers[16];
                // this local only sees it as Collection<*>?.
                16 -> {
                    tags = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        serializers[16],
                        tags
                    ) as Collection<*>?
                    seen0 = seen0 or 65536
                }

                17 -> {
                    title = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        String.serializer(),
                        title
                    )
                    seen0 = seen0 or 131072
                }

                18 -> {
                    summary = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        String.serializer(),
                        summary
                    )
                    seen0 = seen0 or 262144
                }

                19 -> {
                    description = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        19,
                        String.serializer(),
                        description
                    )
                    seen0 = seen0 or 524288
                }

                20 -> {
                    titleTranslations = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        20,
                        a0_2,
                        titleTranslations
                    )
                    seen0 = seen0 or 1048576
                }

                21 -> {
                    titleUrlSegment = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        21,
                        String.serializer(),
                        titleUrlSegment
                    )
                    seen0 = seen0 or 2097152
                }

                22 -> {
                    references = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        22,
                        serializers[22],
                        references
                    ) as Collection<*>?
                    seen0 = seen0 or 4194304
                }

                // related, like coordinates, is held as List<*>? while its element type is left to
                // ArticleDto.childSerializers[23].
                23 -> {
                    related = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        23,
                        serializers[23],
                        related
                    ) as List<*>?
                    seen0 = seen0 or 8388608
                }

                24 -> {
                    subtitle = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        24,
                        String.serializer(),
                        subtitle,
                    )
                    seen0 = seen0 or 16777216
                }

                25 -> {
                    sid = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        25,
                        String.serializer(),
                        sid
                    )
                    seen0 = seen0 or 33554432
                }

                26 -> {
                     duration = structDecoder.decodeNullableSerializableElement(
                         descriptor,
                         26,
                         Int.serializer(),
                         duration
                    )
                    // 67108864 is 2^26, the bit for duration at index 26.
                    seen0 = seen0 or 67108864
                }

                27 -> {
                   imageUrl = structDecoder.decodeNullableSerializableElement(
                         descriptor,
                         27,
                         String.serializer(),
                         imageUrl
                   )
                    seen0 = seen0 or 134217728
                }

                28 -> {
                    canonicalUrl = structDecoder.decodeNullableSerializableElement(
                         descriptor,
                         28,
                         String.serializer(),
                         canonicalUrl
                    )
                    seen0 = seen0 or 268435456
                }

                // leadMedia is decoded with EmojiClassHolder.DEFAULT into a local typed
                // EmojiClass, matching the serializer used on the encoding side.
                29 -> {
                    leadMedia = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        29,
                        EmojiClassHolder.DEFAULT,
                        leadMedia)
                    seen0 = seen0 or 536870912
                }


                30 -> {
                  author = structDecoder.decodeNullableSerializableElement(
                      descriptor,
                      30,
                      String.serializer(),
                      author
                )
                    seen0 = seen0 or 1073741824
                }

                31 -> {
                       body = structDecoder.decodeNullableSerializableElement(
                               descriptor,
                               31,
                               String.serializer(),
                               body
                       )
                        // Bit 31 is the sign bit of an Int, so 1 shl 31 equals Int.MIN_VALUE
                        // (-2147483648). Once body has been seen, seen0 is negative, which is
                        // expected.
                        seen0 = seen0 or Int.MIN_VALUE
                }

                // Index 32 does not fit in a 32-bit mask, so leadMediaType's bit is 1 shl (32 -
                // 32) = 1 in seen1. Index 33 maps to 2 and index 34 to 4.
                32 -> {
                        leadMediaType = structDecoder.decodeNullableSerializableElement(
                            descriptor,
                            32,
                            String.serializer(),
                            leadMediaType
                            )
                    seen1 = seen1 or 1
                }

                33 -> {
                       hotlinkUrl = structDecoder.decodeNullableSerializableElement(
                                                 descriptor,
                                                 33,
                                                 String.serializer(),
                                                hotlinkUrl
                                           )
                    seen1 = seen1 or 2
                }
                34 -> {
                       position = structDecoder.decodeNullableSerializableElement(
                           descriptor,
                           34,
                           Int.serializer(),
                           position
                       )
                    // 4 is the highest bit used in seen1; its other 29 bits stay zero.
                    seen1 = seen1 or 4
                }
                else -> throw UnknownFieldException(index)
        }
        }
        // endStructure runs only after DECODE_DONE, letting the decoder finish the structure it
        // opened before the result is built.
        structDecoder.endStructure(descriptor)
        // The two masks come first, then the 35 values in index order 0 to 34, so each value lines
        // up with the bit position that marks it in seen0 or seen1.
        return ArticleDto(
            seen0,
            seen1,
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
              duration,
              imageUrl,
              canonicalUrl,
              leadMedia,
              author,
              body,
              leadMediaType,
              hotlinkUrl,
              position,
        )
    }

    /**
     * ArticleDto takes no type parameters, so there are no type-argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
    /**
     * Returns one nullable serializer per element index, and the descriptor takes its element
     * descriptors from these. Each slot must hold the same serializer that serialize and
     * deserialize use for that index, wrapped in .nullable because every property here may be
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ArticleDto.childSerializers
        // The array starts as 35 null slots cast to a non-null element type. The assignments below
        // fill every index from 0 to 34 exactly once, in no particular order, so only the index on
        // the left matters.
        var t = arrayOfNulls<KSerializer<*>>(35) as Array<KSerializer<*>>
        t[3] = a0_2.nullable
        t[10] = a0_2.nullable
        t[9] = String.serializer().nullable
        // Slot 5, like slots 16, 22 and 23, wraps the entry from ArticleDto.childSerializers that
        // serialize casts and deserialize casts results from.
        t[5] = serializers[5].nullable
        t[2] = Long.serializer().nullable
        t[0] = Long.serializer().nullable
        t[14] = Long.serializer().nullable
        t[15] = Long.serializer().nullable
        t[8] = Long.serializer().nullable
        t[1] = String.serializer().nullable
        t[30] = String.serializer().nullable
        t[6] = String.serializer().nullable
        t[7] = String.serializer().nullable
        t[21] = String.serializer().nullable
        t[23] = serializers[23].nullable
        t[22] = serializers[22].nullable
        t[12] = String.serializer().nullable
        t[34] = Int.serializer().nullable
        t[31] = String.serializer().nullable
        t[32] = String.serializer().nullable
        t[29] = EmojiClassHolder.DEFAULT.nullable
        t[33] = String.serializer().nullable
        t[26] = Int.serializer().nullable
        t[16] = serializers[16].nullable
        t[17] = String.serializer().nullable
        t[19] = String.serializer().nullable
        t[18] = String.serializer().nullable
        t[24] = String.serializer().nullable
        t[25] = String.serializer().nullable
        t[27] = String.serializer().nullable
        t[20] = a0_2.nullable
        t[4] = Boolean.serializer().nullable
        t[13] = String.serializer().nullable
        t[28] = String.serializer().nullable
        t[11] = String.serializer().nullable
        return t
    }



}
