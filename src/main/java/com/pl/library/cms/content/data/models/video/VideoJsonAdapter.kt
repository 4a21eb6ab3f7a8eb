/*
 * Converts JSON objects to and from Video instances with Moshi, covering 25 named members. Member
 * adapters are looked up once from the supplied Moshi when this adapter is built, and both
 * directions reuse them. fromJson matches each name against a fixed options table and keeps each
 * value in a local. It also records in a bit mask which members were present, then calls Video's
 * Kotlin default-argument constructor through reflection so that absent members take Video's own
 * defaults. toJson passes every member to the writer in the same fixed order, nulls included, and
 * refuses a null Video.
 */
package com.pl.library.cms.content.data.models.video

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
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {
    /**
     * Index order here is the contract with fromJson: selectName returns a position in this list
     * and the when branches switch on that number. For masked members the same number is also the
     * bit cleared in mask0, so a new name must be added at the end with a matching branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "tags", "references",
        "related", "title", "description", "subtitle", "cmsPath", "leadMediaId", "onDemandUrl", "language",
        "publishFrom", "date", "canonicalUrl", "thumbnailUrl", "duration", "variants", "position", "mediaId",
        "platform", "thumbnail", "views", "metadata", "titleUrlSegment")

    /**
     * Shared by id and leadMediaId; the trailing name only labels Moshi's lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")

    /**
     * One nullable adapter serves every optional text member (type, title, description, subtitle,
     * the URL strings, language, date, mediaId, platform and titleUrlSegment), not only type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, Tag::class.java),
            emptySet(), "tags")

    private val nullableCollectionOfReferenceAdapter: JsonAdapter<Collection<Reference>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, Reference::class.java),
            emptySet(), "references")

    private val nullableListOfRelatedAdapter: JsonAdapter<List<Related>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Related::class.java), emptySet(),
            "related")

    /**
     * Non-null String adapter used only for cmsPath, whose JSON null is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cmsPath")

    /**
     * Shared by publishFrom and views.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "publishFrom")

    /**
     * Shared by duration and position.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "duration")

    private val nullableCollectionOfVideoVariantAdapter: JsonAdapter<Collection<VideoVariant>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, VideoVariant::class.java),
            emptySet(), "variants")

    private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter(Photo::class.java, emptySet(),
        "thumbnail")

    /**
     * Values typed Any go through Moshi's untyped handling, so JSON numbers arrive as Double and
     * nested objects as maps.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<Video>? = null

    /**
     * Capacity 27 is the exact length of the built text, GeneratedJsonAdapter(Video).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Video").append(')')
    }

    /**
     * The reader must be positioned at an object. Values wait in locals because Video is only
     * built after endObject, once every name has been seen. A member that appears twice keeps the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): Video {
        reader.beginObject()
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
        var date: String? = null
        var canonicalUrl: String? = null
        var thumbnailUrl: String? = null
        var duration: Int? = null
        var variants: Collection<VideoVariant>? = null
        var position: Int? = null
        var mediaId: String? = null
        var platform: String? = null
        var thumbnail: Photo? = null
        var views: Long? = null
        var metadata: Map<String, Any>? = null
        var titleUrlSegment: String? = null
        // Every bit starts set, meaning "use Video's default", and reading a member clears its
        // bit. Example: JSON holding only id and title clears bits 0 and 5, leaving 0xffffffde
        // (-34), so the constructor fills every other defaulted member itself.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id does not become 0; fromJson fails instead of
                    // building a Video. An absent id is a different case: it leaves bit 0 set.
                    id = longAdapter.fromJson(reader) ?: throw
                            unexpectedNull("id", "id", reader)

                    // Clearing bit 0 makes the constructor take the id read above instead of
                    // Video's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tags = nullableCollectionOfTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    references = nullableCollectionOfReferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> related = nullableListOfRelatedAdapter.fromJson(reader)
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // cmsPath must not be null here, so a JSON null fails. An absent cmsPath
                    // leaves the local null with bit 8 still set, and the constructor resolves
                    // that bit.
                    cmsPath = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("cmsPath", "cmsPath", reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    leadMediaId = longAdapter.fromJson(reader) ?: throw
                            unexpectedNull("leadMediaId", "leadMediaId", reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    onDemandUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    publishFrom = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    canonicalUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    variants = nullableCollectionOfVideoVariantAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    mediaId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    thumbnail = nullablePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    views = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    titleUrlSegment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first, because selectName leaves an unmatched name
                    // unconsumed when it returns -1.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // The parameter list mirrors Video's synthetic constructor: the 25 member types in
        // declaration order, then the Int mask, then Kotlin's DefaultConstructorMarker. If it
        // stops matching Video, getDeclaredConstructor throws NoSuchMethodException on the first
        // call.
        val localConstructor: Constructor<Video> = this.constructorRef ?:
        Video::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
            Collection::class.java, Collection::class.java, List::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, Collection::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java, Photo::class.java,
            Long::class.javaObjectType, Map::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Arguments follow the same order as the lookup above. mask0 tells the constructor which
        // members to replace with defaults, and the marker slot is always null. Reflection wraps
        // any exception thrown inside Video's initialisation in InvocationTargetException.
        return localConstructor.newInstance(
            id,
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
            date,
            canonicalUrl,
            thumbnailUrl,
            duration,
            variants,
            position,
            mediaId,
            platform,
            thumbnail,
            views,
            metadata,
            titleUrlSegment,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes members in the options order, and each nullable adapter handles its own null. Whether
     * a null member actually appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Video?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("tags")
        nullableCollectionOfTagAdapter.toJson(writer, value.tags)
        writer.name("references")
        nullableCollectionOfReferenceAdapter.toJson(writer, value.references)
        writer.name("related")
        nullableListOfRelatedAdapter.toJson(writer, value.related)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("cmsPath")
        stringAdapter.toJson(writer, value.cmsPath)
        writer.name("leadMediaId")
        longAdapter.toJson(writer, value.leadMediaId)
        writer.name("onDemandUrl")
        nullableStringAdapter.toJson(writer, value.onDemandUrl)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("publishFrom")
        nullableLongAdapter.toJson(writer, value.publishFrom)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("canonicalUrl")
        nullableStringAdapter.toJson(writer, value.canonicalUrl)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("variants")
        nullableCollectionOfVideoVariantAdapter.toJson(writer, value.variants)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, value.mediaId)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name("thumbnail")
        nullablePhotoAdapter.toJson(writer, value.thumbnail)
        writer.name("views")
        nullableLongAdapter.toJson(writer, value.views)
        writer.name("metadata")
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
        writer.name("titleUrlSegment")
        nullableStringAdapter.toJson(writer, value.titleUrlSegment)
        writer.endObject()
    }
}
