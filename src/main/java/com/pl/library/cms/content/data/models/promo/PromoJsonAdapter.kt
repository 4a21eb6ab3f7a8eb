/*
 * Converts Promo objects to and from JSON with Moshi, handing each field to an adapter for its
 * type that is obtained from the Moshi instance when the adapter is built. fromJson accepts keys
 * in any order and matches each one by index against options. It holds each value in a local and
 * records in a bitmask which fields were present. It then builds the Promo through a reflectively
 * found constructor that takes that mask, so absent fields get the class's own defaults. toJson
 * writes every field under its fixed name in the same order as options; the only state kept
 * between calls is the cached constructor.
 */
package com.pl.library.cms.content.data.models.promo

import com.pl.library.cms.content.data.models.photo.Photo
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class PromoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promo>() {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson match on
     * that index, so inserting or reordering a name shifts every branch. A branch that clears a
     * bit clears bit 1 shl its index; for example cmsPath is index 8 and clears 0x100 through the
     * mask 0xFFFFFEFF.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "tags", "references",
        "related", "title", "description", "subtitle", "cmsPath", "leadMediaId", "onDemandUrl", "language",
        "publishFrom", "promoItem", "promoUrl", "linkText", "links", "metadata", "titleUrlSegment")

    /**
     * Shared by id and leadMediaId; the last argument only names the field for error reporting.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by every nullable String field: type, title, description, subtitle, onDemandUrl,
     * language, promoUrl, linkText and titleUrlSegment.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> = moshi.adapter(Types.newParameterizedType(
        Collection::class.java, Tag::class.java), emptySet(), "tags")

    private val nullableCollectionOfReferenceAdapter: JsonAdapter<Collection<Reference>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, Reference::class.java), emptySet(), "references")

    private val nullableListOfRelatedAdapter: JsonAdapter<List<Related>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Related::class.java), emptySet(), "related")

    /**
     * Used only for cmsPath, the one String field that fromJson refuses to leave null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cmsPath")

    /**
     * javaObjectType asks for the boxed Long, so publishFrom can be null, unlike the fields read
     * through longAdapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "publishFrom")

    private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter(Photo::class.java, emptySet(), "promoItem")

    private val nullableCollectionOfPromoLinkAdapter: JsonAdapter<Collection<PromoLink>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, PromoLink::class.java), emptySet(), "links")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<Promo>? = null

    /**
     * The capacity 27 is the exact output length: 21 characters for the prefix, 5 for Promo and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(27)
        .append("GeneratedJsonAdapter(").append("Promo").append(')')
        .toString()

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Promo {
        // These are placeholders for primitives: if id or leadMediaId is absent, its mask bit
        // stays set and the constructor ignores this 0 in favour of Promo's default.
        var id: Long = 0
        var type: String? = null
        var tags: Collection<Tag>? = null
        var references: Collection<Reference>? = null
        var related: List<Related>? = null
        var title: String? = null
        var description: String? = null
        var subtitle: String? = null
        var cmsPath: String? = null
        var leadMediaId: Long = 0
        var onDemandUrl: String? = null
        var language: String? = null
        var publishFrom: Long? = null
        var promoItem: Photo? = null
        var promoUrl: String? = null
        var linkText: String? = null
        var links: Collection<PromoLink>? = null
        var metadata: Map<String, Any?>? = null
        var titleUrlSegment: String? = null
        // A cleared bit marks a field read from JSON; set bits make the constructor use its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key not in options, otherwise that key's index.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra JSON fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this non-null field throws the exception built by
                    // Util.unexpectedNull, which names the key and the reader's path. If the key
                    // repeats, the later value overwrites the earlier one and the bit simply stays
                    // cleared.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // A JSON null still clears the bit, so an explicit null becomes null on the
                    // Promo instead of the property's default.
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    tags = nullableCollectionOfTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    references = nullableCollectionOfReferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    related = nullableListOfRelatedAdapter.fromJson(reader)
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    // The local is nullable only so that absence can be told apart; a null value
                    // read here aborts the whole parse.
                    cmsPath = stringAdapter.fromJson(reader)
                    if (cmsPath == null) {
                        throw Util.unexpectedNull("cmsPath", "cmsPath", reader)
                    }
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    leadMediaId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("leadMediaId", "leadMediaId", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    onDemandUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    publishFrom = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    promoItem = nullablePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    promoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    linkText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    links = nullableCollectionOfPromoLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    titleUrlSegment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Reading the volatile field once into a local means the check and the use below see the
        // same value.
        @Suppress("NAME_SHADOWING") var constructorRef = constructorRef
        if (constructorRef == null) {
            // Looks up Kotlin's default-arguments constructor: the 19 property types in
            // declaration order, then the Int mask and the marker type. Any mismatch with Promo's
            // primary constructor makes getDeclaredConstructor throw NoSuchMethodException.
            constructorRef = Promo::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, Collection::class.java,
                Collection::class.java, List::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, String::class.java,
                String::class.java, Long::class.javaObjectType, Photo::class.java, String::class.java, String::class.java,
                Collection::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        // For example, JSON holding only id and cmsPath leaves mask0 = -1 and 0xFFFFFFFE and
        // 0xFFFFFEFF = 0xFFFFFEFE, so every parameter other than those two takes its default. The
        // trailing null fills the marker slot.
        return constructorRef.newInstance(id,
            type,
            tags,
            references,
            related,
            title,
            description,
            subtitle,
            cmsPath,
            leadMediaId,
            onDemandUrl,
            language,
            publishFrom,
            promoItem,
            promoUrl,
            linkText,
            links,
            metadata,
            titleUrlSegment,
            mask0,
            null)
    }

    /**
     * A null Promo throws instead of writing JSON null; callers that need null output must use the
     * adapter's nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Promo?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 19 fields are written every time, including nullable ones; none are left out because
        // they hold null or a default.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("tags")
        nullableCollectionOfTagAdapter.toJson(writer, value_.tags)

        writer.name("references")
        nullableCollectionOfReferenceAdapter.toJson(writer, value_.references)

        writer.name("related")
        nullableListOfRelatedAdapter.toJson(writer, value_.related)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)

        writer.name("cmsPath")
        stringAdapter.toJson(writer, value_.cmsPath)

        writer.name("leadMediaId")
        longAdapter.toJson(writer, value_.leadMediaId)

        writer.name("onDemandUrl")
        nullableStringAdapter.toJson(writer, value_.onDemandUrl)

        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)

        writer.name("publishFrom")
        nullableLongAdapter.toJson(writer, value_.publishFrom)

        writer.name("promoItem")
        nullablePhotoAdapter.toJson(writer, value_.promoItem)

        writer.name("promoUrl")
        nullableStringAdapter.toJson(writer, value_.promoUrl)

        writer.name("linkText")
        nullableStringAdapter.toJson(writer, value_.linkText)

        writer.name("links")
        nullableCollectionOfPromoLinkAdapter.toJson(writer, value_.links)

        writer.name("metadata")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)

        writer.name("titleUrlSegment")
        nullableStringAdapter.toJson(writer, value_.titleUrlSegment)

        writer.endObject()
    }
}
