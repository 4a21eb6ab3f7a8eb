/*
 * Converts MixedContent to and from JSON objects with Moshi. The constructor fetches one child
 * adapter per distinct property type and reuses it across properties. fromJson matches each key
 * against a fixed options table, reads the value into a local variable and clears that property's
 * bit in one of two masks. After the object ends, the values and masks go to MixedContent's
 * defaults-aware constructor, which is found once by reflection and then cached. toJson writes all
 * 36 keys in the same order as the options table.
 */
package com.pl.library.cms.content.data.models.mixed

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.photo.Photo
import com.pl.library.cms.content.data.models.playlist.PlaylistEntry
import com.pl.library.cms.content.data.models.promo.PromoLink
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

@Suppress("unused")
class MixedContentJsonAdapter(moshi: Moshi) : JsonAdapter<MixedContent>() {
    /**
     * Non-nullable adapters such as this one and stringAdapter back the properties that fromJson
     * rejects when null: id, leadMediaId and cmsPath. The final string argument only labels the
     * property in Moshi's lookup error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This adapter is shared by every String? property (title, body, the URLs and so on), not only
     * "type". The other adapters below are reused across properties in the same way.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> = moshi.adapter(
        Types.newParameterizedType(Collection::class.java, Tag::class.java), emptySet(), "tags"
    )

    private val nullableCollectionOfReferenceAdapter: JsonAdapter<Collection<Reference>?> =
        moshi.adapter(
            Types.newParameterizedType(Collection::class.java, Reference::class.java),
            emptySet(),
            "references"
        )

    private val nullableListOfRelatedAdapter: JsonAdapter<List<Related>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Related::class.java),
            emptySet(),
            "related"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cmsPath")

    /**
     * javaObjectType asks for the boxed java.lang.Long, so a nullable Long can be read and written
     * as null; longAdapter uses the primitive type instead.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "publishFrom")

    /**
     * Map values are typed Any, so Moshi's object adapter picks each value's form from the JSON
     * token; for example, numbers come back as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "metadata"
        )

    private val nullablePhotoAdapter: JsonAdapter<Photo?> =
        moshi.adapter(Photo::class.java, emptySet(), "leadMedia")

    /**
     * This boxed Int adapter serves position, duration and views alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    private val nullableContentAdapter: JsonAdapter<Content?> =
        moshi.adapter(Content::class.java, emptySet(), "coverItem")

    private val nullableCollectionOfPlaylistEntryAdapter: JsonAdapter<Collection<PlaylistEntry>?> =
        moshi.adapter(
            Types.newParameterizedType(Collection::class.java, PlaylistEntry::class.java),
            emptySet(),
            "items"
        )

    private val nullableCollectionOfPromoLinkAdapter: JsonAdapter<Collection<PromoLink>?> =
        moshi.adapter(
            Types.newParameterizedType(Collection::class.java, PromoLink::class.java),
            emptySet(),
            "links"
        )

    @Volatile
    private var constructorRef: Constructor<MixedContent>? = null

    /**
     * The order here defines the index that selectName returns. The when branches in fromJson and
     * each property's mask bit depend on that index, so adding a name anywhere but the end means
     * renumbering all of them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "type", "tags", "references", "related", "title", "description", "subtitle",
            "cmsPath", "leadMediaId", "onDemandUrl", "language", "publishFrom", "metadata",
            "titleUrlSegment", "author", "canonicalUrl", "imageUrl", "body",
            "leadMediaType", "leadMedia", "position",
            "date", "hotlinkUrl", "thumbnail", "thumbnailUrl", "duration", "views",
            "coverItem", "items", "coverItemId", "coverItemType",
            "promoItem", "promoUrl", "linkText", "links"
        )

    /**
     * Reads one JSON object into a MixedContent. It throws when id, leadMediaId or cmsPath is JSON
     * null, and it ignores unknown keys.
     */
    override fun fromJson(reader: JsonReader): MixedContent {
        // The 0L seeds for id and leadMediaId are only placeholders. If the key never appears, the
        // mask bit stays set, and the constructor ignores the passed value for that parameter when
        // it has a default.
        var id: Long? = 0L
        var type: String? = null
        var tags: Collection<Tag>? = null
        var references: Collection<Reference>? = null
        var related: List<Related>? = null
        var title: String? = null
        var description: String? = null
        var subtitle: String? = null
        var cmsPath: String? = null
        var leadMediaId: Long? = 0L
        var onDemandUrl: String? = null
        var language: String? = null
        var publishFrom: Long? = null
        var metadata: Map<String, Any?>? = null
        var titleUrlSegment: String? = null
        var author: String? = null
        var canonicalUrl: String? = null
        var imageUrl: String? = null
        var body: String? = null
        var leadMediaType: String? = null

        var leadMedia: Photo? = null
        var position: Int? = null
        var date: String? = null
        var hotlinkUrl: String? = null

        var thumbnail: Photo? = null
        var thumbnailUrl: String? = null
        var duration: Int? = null
        var views: Int? = null
        var coverItem: Content? = null
        var items: Collection<PlaylistEntry>? = null
        var coverItemId: Long? = null
        var coverItemType: String? = null
        var promoItem: Photo? = null
        var promoUrl: String? = null
        var linkText: String? = null
        var links: Collection<PromoLink>? = null

        // Bit i of mask0 stands for options index i (0 to 31), and bit i−32 of mask1 stands for
        // indices 32 to 35. A set bit means the key was not read. Starting at -1 (all bits set)
        // marks every property as absent until its branch clears it.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here counts as an error rather than an absent value, so the code
                    // throws instead of falling back to a default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xFFFFFFFE is all ones except bit 0, so the AND clears only the id bit. For
                    // example, after reading id and then type, mask0 is -1 & ~1 & ~2 = -4.
                    mask0 = mask0 and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    tags = nullableCollectionOfTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    references = nullableCollectionOfReferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    related = nullableListOfRelatedAdapter.fromJson(reader)
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBFL.toInt()
                }
                7 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7FL.toInt()
                }
                8 -> {
                    cmsPath = stringAdapter.fromJson(reader)
                    // cmsPath rejects JSON null just as id does. If the cmsPath key is missing,
                    // the value stays null and bit 8 stays set, so the constructor's handling
                    // decides the result.
                    if (cmsPath == null) {
                        throw Util.unexpectedNull("cmsPath", "cmsPath", reader)
                    }
                    mask0 = mask0 and 0xFFFFFEFFL.toInt()
                }
                9 -> {
                    leadMediaId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("leadMediaId", "leadMediaId", reader)
                    mask0 = mask0 and 0xFFFFFDFFL.toInt()
                }
                10 -> {
                    onDemandUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFFL.toInt()
                }
                11 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FFL.toInt()
                }
                12 -> {
                    publishFrom = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFFL.toInt()
                }
                13 -> {
                    metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFFL.toInt()
                }
                14 -> {
                    titleUrlSegment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFFL.toInt()
                }
                15 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFFL.toInt()
                }
                16 -> {
                    canonicalUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFFL.toInt()
                }
                17 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFFL.toInt()
                }
                18 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFFL.toInt()
                }
                19 -> {
                    leadMediaType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFFL.toInt()
                }
                20 -> {
                    leadMedia = nullablePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFFL.toInt()
                }
                21 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFFL.toInt()
                }
                22 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFFL.toInt()
                }
                23 -> {
                    hotlinkUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFFL.toInt()
                }
                24 -> {
                    thumbnail = nullablePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFFL.toInt()
                }
                25 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFFL.toInt()
                }
                26 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFFL.toInt()
                }
                27 -> {
                    views = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFFL.toInt()
                }
                28 -> {
                    coverItem = nullableContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFFL.toInt()
                }
                29 -> {
                    items = nullableCollectionOfPlaylistEntryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFFL.toInt()
                }
                30 -> {
                    coverItemId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFFL.toInt()
                }
                31 -> {
                    coverItemType = nullableStringAdapter.fromJson(reader)
                    // Index 31 is the top bit of mask0. 0x7FFFFFFF already fits in an Int, so this
                    // mask needs no Long literal.
                    mask0 = mask0 and 0x7FFFFFFF.toInt()
                }
                32 -> {
                    promoItem = nullablePhotoAdapter.fromJson(reader)
                    // Indices past 31 no longer fit in mask0, so promoItem through links use bits
                    // 0 to 3 of mask1.
                    mask1 = mask1 and 0xFFFFFFFEL.toInt()
                }
                33 -> {
                    promoUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFDL.toInt()
                }
                34 -> {
                    linkText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFBL.toInt()
                }
                35 -> {
                    links = nullableCollectionOfPromoLinkAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFF7L.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, then skipValue consumes its whole value,
                    // including nested objects or arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject must come after the loop so the reader leaves this object before the caller
        // reads the next value.
        reader.endObject()
        @Suppress("RemoveRedundantCallsOfConversionMethods")
        val localConstructorRef = constructorRef
        // The parameter list mirrors Kotlin's defaults-handling constructor: first the 36 property
        // types in declaration order, then one Int mask per 32 parameters, then the
        // DefaultConstructorMarker. The non-null id and leadMediaId use primitive long, while
        // nullable numbers use boxed types. Any change to MixedContent's properties has to be
        // matched here, in options and in the newInstance arguments.
        val constructor: Constructor<MixedContent> = localConstructorRef
            ?: MixedContent::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, Collection::class.java,
                Collection::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                String::class.java, Long::class.javaObjectType,
                Map::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Photo::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Photo::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Content::class.java, Collection::class.java,
                Long::class.javaObjectType, String::class.java, Photo::class.java,
                String::class.java, String::class.java, Collection::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caching the handle means getDeclaredConstructor runs only on the first call per
                // adapter instance, unless threads race.
                constructorRef = it
            }
        // The arguments must line up one-to-one with the parameter types looked up above. mask0
        // and mask1 fill the two Int slots, and the trailing null fills the marker slot.
        return constructor.newInstance(
            id, type, tags, references, related, title, description,
            subtitle, cmsPath, leadMediaId, onDemandUrl, language, publishFrom, metadata, titleUrlSegment,
            author, canonicalUrl, imageUrl, body, leadMediaType, leadMedia,
            position,
            date, hotlinkUrl,
            thumbnail, thumbnailUrl, duration, views,
            coverItem, items, coverItemId, coverItemType,
            promoItem, promoUrl, linkText, links,
            mask0, mask1, null
        )
    }

    /**
     * Writes each of the 36 properties under its JSON key and passes nulls to the nullable
     * adapters rather than skipping the name. Whether a null pair appears in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MixedContent?) {
        writer.apply {
            // A null MixedContent is refused here. Callers that need null output wrap this adapter
            // with nullSafe().
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("id")
            longAdapter.toJson(writer, value.id)
            name("type")
            nullableStringAdapter.toJson(writer, value.type)
            name("tags")
            nullableCollectionOfTagAdapter.toJson(writer, value.tags)
            name("references")
            nullableCollectionOfReferenceAdapter.toJson(writer, value.references)
            name("related")
            nullableListOfRelatedAdapter.toJson(writer, value.related)
            name("title")
            nullableStringAdapter.toJson(writer, value.title)
            name("description")
            nullableStringAdapter.toJson(writer, value.description)
            name("subtitle")
            nullableStringAdapter.toJson(writer, value.subtitle)
            name("cmsPath")
            // cmsPath and the two Long ids go through non-null adapters, which matches the null
            // checks in fromJson.
            stringAdapter.toJson(writer, value.cmsPath)
            name("leadMediaId")
            longAdapter.toJson(writer, value.leadMediaId)
            name("onDemandUrl")
            nullableStringAdapter.toJson(writer, value.onDemandUrl)
            name("language")
            nullableStringAdapter.toJson(writer, value.language)
            name("publishFrom")
            nullableLongAdapter.toJson(writer, value.publishFrom)
            name("metadata")
            nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
            name("titleUrlSegment")
            nullableStringAdapter.toJson(writer, value.titleUrlSegment)
            name("author")
            nullableStringAdapter.toJson(writer, value.author)
            name("canonicalUrl")
            nullableStringAdapter.toJson(writer, value.canonicalUrl)
            name("imageUrl")
            nullableStringAdapter.toJson(writer, value.imageUrl)
            name("body")
            nullableStringAdapter.toJson(writer, value.body)
            name("leadMediaType")
            nullableStringAdapter.toJson(writer, value.leadMediaType)
            name("leadMedia")
            nullablePhotoAdapter.toJson(writer, value.leadMedia)
            name("position")
            nullableIntAdapter.toJson(writer, value.position)
            name("date")
            nullableStringAdapter.toJson(writer, value.date)
            name("hotlinkUrl")
            nullableStringAdapter.toJson(writer, value.hotlinkUrl)
            name("thumbnail")
            nullablePhotoAdapter.toJson(writer, value.thumbnail)
            name("thumbnailUrl")
            nullableStringAdapter.toJson(writer, value.thumbnailUrl)
            name("duration")
            nullableIntAdapter.toJson(writer, value.duration)
            name("views")
            nullableIntAdapter.toJson(writer, value.views)
            name("coverItem")
            nullableContentAdapter.toJson(writer, value.coverItem)
            name("items")
            nullableCollectionOfPlaylistEntryAdapter.toJson(writer, value.items)
            name("coverItemId")
            nullableLongAdapter.toJson(writer, value.coverItemId)
            name("coverItemType")
            nullableStringAdapter.toJson(writer, value.coverItemType)
            name("promoItem")
            nullablePhotoAdapter.toJson(writer, value.promoItem)
            name("promoUrl")
            nullableStringAdapter.toJson(writer, value.promoUrl)
            name("linkText")
            nullableStringAdapter.toJson(writer, value.linkText)
            name("links")
            nullableCollectionOfPromoLinkAdapter.toJson(writer, value.links)
            endObject()
        }
    }

    /**
     * The capacity of 34 equals the length of the finished string, so the builder never has to
     * grow.
     */
    override fun toString(): String = StringBuilder(34)
        .append("GeneratedJsonAdapter(")
        .append("MixedContent")
        .append(')')
        .toString()
}
