/*
 * Maps PromoDto's thirty properties to elements 0 to 29 under the serial name promo; the
 * descriptor, childSerializers, the when branches in deserialize and the writes in serialize all
 * rely on the same index for each property. Elements 5, 16, 22, 23 and 29 take their serializers
 * from PromoDto.serializers at those same indices. deserialize accepts elements in any order and
 * leaves absent ones null, except id, which falls back to -1L. serialize omits optional elements
 * holding their default unless the format asks for defaults, and writes the non-optional ones
 * every time.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import app.emoji.reflect.EmojiClassHolder
import app.serialization.config.SimpleContentDto
import app.tags.TagDto
import content.AppComponent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import x50.a0_2

object PromoSerializer : GeneratedSerializer<PromoDto> {

    /**
     * Thirty elements in constructor order; the second argument of addElement marks the element
     * optional. Elements added with false (2 to 6, 8, 9, 12, 20 and 21) are written
     * unconditionally by serialize, while those added with true are written only when they differ
     * from their default or the encoder requests defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("promo", this, 30).apply {
            // Optional id; its default -1L is what deserialize supplies when the element is absent
            // and what serialize leaves out.
            addElement("id", true)
            addElement("contentType", true)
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
            // promoItem is read and written with EmojiClassHolder.DEFAULT, and its decoded holder
            // is typed AppComponent.
            addElement("promoItem", true)
            addElement("promoUrl", true)
            addElement("linkText", true)
            // links closes the list at index 29, one below the element count 30 passed to the
            // descriptor.
            addElement("links", true)
        }

    /**
     * Array positions match descriptor indices, so a format inspecting element types sees them in
     * the same order. Each entry is wrapped in .nullable because every PromoDto property here is
     * nullable, whereas deserialize and serialize pass the unwrapped serializers to the Nullable
     * element calls, which handle the null marker themselves.
     */
    override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
        Long.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        a0_2.nullable,
        Boolean.serializer().nullable,
        PromoDto.serializers[5].nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
        a0_2.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        PromoDto.serializers[16].nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        a0_2.nullable,
        String.serializer().nullable,
        PromoDto.serializers[22].nullable,
        PromoDto.serializers[23].nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        EmojiClassHolder.DEFAULT.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        PromoDto.serializers[29].nullable
    )

    /**
     * Collects each element into a local holder as the decoder yields it, then builds PromoDto in
     * one constructor call after DECODE_DONE ends the loop.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PromoDto {

        // one bit per decoded element index
        var seen = 0
        // promoId stays null both when id is absent and when it is present as an explicit null,
        // which is why bit 0x1 of seen, not this value, decides whether the -1L default applies.
        var promoId: Long? = null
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
        var promoItem: AppComponent? = null
        var promoUrl: String? = null
        var linkText: String? = null
        // links is the last holder; after the loop all thirty holders feed the constructor in
        // descriptor order.
        var links: Collection<PromoLinkDto>? = null

        decoder.decodeStructure(descriptor) {
            // Read once per structure; indices 5, 16, 22, 23 and 29 of this array supply the
            // element serializers below, so its order must match the descriptor.
            val typeParamsSerializers = PromoDto.serializers
            while (true) {
                // decodeElementIndex may return indices in any order and, depending on the format,
                // may repeat one; each branch overwrites its holder and sets bit 1 shl index, e.g.
                // index 17 sets 0x20000.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The current holder is passed as the previous value, so a repeated id
                        // reaches the decoder with the earlier result; setting 0x1 even when the
                        // decoded value is null keeps an explicit null id from turning into -1L.
                        promoId = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            Long.serializer(),
                            promoId
                        )
                        seen = seen or 0x1
                    }
                    1 -> {
                        // type is read under the serial name contentType, so input must use that
                        // key for it.
                        type = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            type
                        )
                        // Index 1 sets 0x2; the mask doubles per index, so index n sets 1 shl n,
                        // and seen, being an Int, has room for at most 32 indices.
                        seen = seen or 0x2
                    }
                    2 -> {
                        accountId = decodeNullableSerializableElement(
                            descriptor,
                            2,
                            Long.serializer(),
                            accountId
                        )
                        seen = seen or 0x4
                    }
                    3 -> {
                        // additionalInfo, metadata (10) and titleTranslations (20) are all decoded
                        // with a0_2 into JsonObject holders.
                        additionalInfo = decodeNullableSerializableElement(
                            descriptor,
                            3,
                            a0_2,
                            additionalInfo
                        )
                        seen = seen or 0x8
                    }
                    4 -> {
                        // commentsOn is a nullable Boolean, so an absent element and an explicit
                        // null both leave it null and cannot be told apart after decoding.
                        commentsOn = decodeNullableSerializableElement(
                            descriptor,
                            4,
                            Boolean.serializer(),
                            commentsOn
                        )
                        seen = seen or 0x10
                    }
                    5 -> {
                        // The serializer is PromoDto.serializers[5] and the result is cast to
                        // List<Double>?; because generic arguments are erased, the cast checks
                        // only that the value is a List, not the type of its elements.
                        coordinates = decodeNullableSerializableElement(
                            descriptor,
                            5,
                            typeParamsSerializers[5],
                            coordinates
                        ) as List<Double>?
                        seen = seen or 0x20
                    }
                    6 -> {
                        copyright = decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            copyright
                        )
                        seen = seen or 0x40
                    }
                    7 -> {
                        language = decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            language
                        )
                        seen = seen or 0x80
                    }
                    8 -> {
                        // lastModified, publishFrom (14) and publishTo (15) are decoded as Long,
                        // while date (13) is kept as a String.
                        lastModified = decodeNullableSerializableElement(
                            descriptor,
                            8,
                            Long.serializer(),
                            lastModified
                        )
                        seen = seen or 0x100
                    }
                    9 -> {
                        location = decodeNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer(),
                            location
                        )
                        seen = seen or 0x200
                    }
                    10 -> {
                        metadata = decodeNullableSerializableElement(
                            descriptor,
                            10,
                            a0_2,
                            metadata
                        )
                        seen = seen or 0x400
                    }
                    11 -> {
                        onDemandUrl = decodeNullableSerializableElement(
                            descriptor,
                            11,
                            String.serializer(),
                            onDemandUrl
                        )
                        seen = seen or 0x800
                    }
                    12 -> {
                        platform = decodeNullableSerializableElement(
                            descriptor,
                            12,
                            String.serializer(),
                            platform
                        )
                        seen = seen or 0x1000
                    }
                    13 -> {
                        date = decodeNullableSerializableElement(
                            descriptor,
                            13,
                            String.serializer(),
                            date
                        )
                        seen = seen or 0x2000
                    }
                    14 -> {
                        publishFrom = decodeNullableSerializableElement(
                            descriptor,
                            14,
                            Long.serializer(),
                            publishFrom
                        )
                        seen = seen or 0x4000
                    }
                    15 -> {
                        publishTo = decodeNullableSerializableElement(
                            descriptor,
                            15,
                            Long.serializer(),
                            publishTo
                        )
                        seen = seen or 0x8000
                    }
                    16 -> {
                        // tags, references (22) and links (29) are cast to Collection types and
                        // related (23) to List; each cast must agree with what the
                        // PromoDto.serializers entry at that index produces.
                        tags = decodeNullableSerializableElement(
                            descriptor,
                            16,
                            typeParamsSerializers[16],
                            tags
                        ) as Collection<TagDto>?
                        seen = seen or 0x10000
                    }
                    17 -> {
                        title = decodeNullableSerializableElement(
                            descriptor,
                            17,
                            String.serializer(),
                            title
                        )
                        seen = seen or 0x20000
                    }
                    18 -> {
                        summary = decodeNullableSerializableElement(
                            descriptor,
                            18,
                            String.serializer(),
                            summary
                        )
                        seen = seen or 0x40000
                    }
                    19 -> {
                        description = decodeNullableSerializableElement(
                            descriptor,
                            19,
                            String.serializer(),
                            description
                        )
                        seen = seen or 0x80000
                    }
                    20 -> {
                        titleTranslations = decodeNullableSerializableElement(
                            descriptor,
                            20,
                            a0_2,
                            titleTranslations
                        )
                        seen = seen or 0x100000
                    }
                    21 -> {
                        titleUrlSegment = decodeNullableSerializableElement(
                            descriptor,
                            21,
                            String.serializer(),
                            titleUrlSegment
                        )
                        seen = seen or 0x200000
                    }
                    22 -> {
                        references = decodeNullableSerializableElement(
                            descriptor,
                            22,
                            typeParamsSerializers[22],
                            references
                        ) as Collection<SimpleContentDto>?
                        seen = seen or 0x400000
                    }
                    23 -> {
                        related = decodeNullableSerializableElement(
                            descriptor,
                            23,
                            typeParamsSerializers[23],
                            related
                        ) as List<SimpleContentDto>?
                        seen = seen or 0x800000
                    }
                    24 -> {
                        subtitle = decodeNullableSerializableElement(
                            descriptor,
                            24,
                            String.serializer(),
                            subtitle
                        )
                        seen = seen or 0x1000000
                    }
                    25 -> {
                        sid = decodeNullableSerializableElement(
                            descriptor,
                            25,
                            String.serializer(),
                            sid
                        )
                        seen = seen or 0x2000000
                    }
                    26 -> {
                        // promoItem is the only element decoded with EmojiClassHolder.DEFAULT; its
                        // result lands in an AppComponent holder.
                        promoItem = decodeNullableSerializableElement(
                            descriptor,
                            26,
                            EmojiClassHolder.DEFAULT,
                            promoItem
                        )
                        seen = seen or 0x4000000
                    }
                    27 -> {
                        // promoUrl and linkText (28) are independent Strings; nothing here
                        // requires one when the other is present.
                        promoUrl = decodeNullableSerializableElement(
                            descriptor,
                            27,
                            String.serializer(),
                            promoUrl
                        )
                        seen = seen or 0x8000000
                    }
                    28 -> {
                        linkText = decodeNullableSerializableElement(
                            descriptor,
                            28,
                            String.serializer(),
                            linkText
                        )
                        seen = seen or 0x10000000
                    }
                    29 -> {
                        // Index 29 sets 0x20000000, the highest bit used; any index above 29, or
                        // any negative one other than DECODE_DONE, falls to the else branch and
                        // throws UnknownFieldException.
                        links = decodeNullableSerializableElement(
                            descriptor,
                            29,
                            typeParamsSerializers[29],
                            links
                        ) as Collection<PromoLinkDto>?
                        seen = seen or 0x20000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // An id left out of the input (bit 0 of seen clear) takes the default -1L; the other
        // elements left out stay null, their defaults.
        return PromoDto(
            if (seen and 0x1 == 0) -1L else promoId,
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
            promoItem,
            promoUrl,
            linkText,
            links
        )
    }

    /**
     * Writes elements in index order between beginStructure and endStructure. Optional elements
     * are written when shouldEncodeElementDefault returns true for them or when they differ from
     * their default; the others are written every time, null included.
     */
    override fun serialize(encoder: Encoder, value: PromoDto) {
        val composite = encoder.beginStructure(descriptor)
        // The same PromoDto.serializers array that deserialize uses, so elements 5, 16, 22, 23 and
        // 29 have one format in both directions.
        val typeParamsSerializers = PromoDto.serializers
        // The id default is -1L, so id is left out only when it equals -1L and the encoder does
        // not request defaults. Example: id 42 is written; a null id is written as null; id -1L is
        // omitted and comes back as -1L from deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id == null || value.id != -1L) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                Long.serializer(),
                value.id
            )
        }
        // For every other optional element the default is null: a null type is left out unless
        // defaults are requested, and deserialize then restores it as null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.type != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                value.type
            )
        }
        // accountId is non-optional in the descriptor, so it is written even when null.
        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            Long.serializer(),
            value.accountId
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            3,
            a0_2,
            value.additionalInfo
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            4,
            Boolean.serializer(),
            value.commentsOn
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            5,
            typeParamsSerializers[5],
            value.coordinates
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            6,
            String.serializer(),
            value.copyright
        )
        // language is written only when non-null or when defaults are requested, so decoding
        // output that left it out gives null again.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.language != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                value.language
            )
        }
        composite.encodeNullableSerializableElement(
            descriptor,
            8,
            Long.serializer(),
            value.lastModified
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            9,
            String.serializer(),
            value.location
        )
        // metadata is written with a0_2, as deserialize reads it; additionalInfo (3) and
        // titleTranslations (20) use a0_2 too but are always written.
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.metadata != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                10,
                a0_2,
                value.metadata
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.onDemandUrl != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                11,
                String.serializer(),
                value.onDemandUrl
            )
        }
        // platform sits between optional elements but is written unconditionally, because its
        // descriptor flag is false.
        composite.encodeNullableSerializableElement(
            descriptor,
            12,
            String.serializer(),
            value.platform
        )
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.date != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                13,
                String.serializer(),
                value.date
            )
        }
        // publishFrom and publishTo go through Long.serializer(), and a null one is left out
        // unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.publishFrom != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                14,
                Long.serializer(),
                value.publishFrom
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.publishTo != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                15,
                Long.serializer(),
                value.publishTo
            )
        }
        // The collection elements 16, 22, 23 and 29 are skipped only when null; an empty
        // collection is not null and is written.
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.tags != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                16,
                typeParamsSerializers[16],
                value.tags
            )
        }
        // title, summary and description follow the same skip-if-null rule, so a PromoDto with id
        // -1L and nulls elsewhere, encoded without defaults, writes just the ten non-optional
        // elements, each as null.
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.title != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                17,
                String.serializer(),
                value.title
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.summary != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                18,
                String.serializer(),
                value.summary
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.description != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                19,
                String.serializer(),
                value.description
            )
        }
        // titleTranslations and titleUrlSegment (21) are the last non-optional elements and are
        // written every time.
        composite.encodeNullableSerializableElement(
            descriptor,
            20,
            a0_2,
            value.titleTranslations
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            21,
            String.serializer(),
            value.titleUrlSegment
        )
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.references != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                22,
                typeParamsSerializers[22],
                value.references
            )
        }
        // related uses PromoDto.serializers[23], the same entry whose result deserialize casts to
        // List<SimpleContentDto>.
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.related != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                23,
                typeParamsSerializers[23],
                value.related
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.subtitle != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                24,
                String.serializer(),
                value.subtitle
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.sid != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                25,
                String.serializer(),
                value.sid
            )
        }
        // promoItem is encoded with EmojiClassHolder.DEFAULT, the same serializer deserialize
        // reads it with.
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.promoItem != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                26,
                EmojiClassHolder.DEFAULT,
                value.promoItem
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.promoUrl != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                27,
                String.serializer(),
                value.promoUrl
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.linkText != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                28,
                String.serializer(),
                value.linkText
            )
        }
        // links, index 29, is the final element; another element would need the descriptor count
        // raised from 30, a new addElement, a childSerializers slot, a decode branch setting 1 shl
        // 30, and a write here.
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.links != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                29,
                typeParamsSerializers[29],
                value.links
            )
        }
        // endStructure closes what beginStructure opened and must come after the last element is
        // written so the encoder can finish the structure.
        composite.endStructure(descriptor)

    }


}
