/*
 * Converts VideoVariant to and from JSON with Moshi. Reading matches each key against a fixed name
 * table, parses the value with a delegate adapter taken from Moshi, and records in a bit mask
 * which properties were present. It then calls VideoVariant's default-argument constructor, so
 * missing keys get the class defaults. Writing emits all twelve properties in declaration order.
 */
package com.pl.library.cms.content.data.models.video

import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoVariantJsonAdapter(moshi: Moshi) : JsonAdapter<VideoVariant>() {
    /**
     * Order matters: the index selectName returns is both the branch number in fromJson and the
     * bit position in its mask, so reordering names means shifting both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parentId", "width", "height", "aspectRatio", "displayAspectRatio", "bitRate",
        "codec", "duration", "format", "frameRate", "mediaId", "tags"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "parentId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    /**
     * Boxed types are requested for nullable properties so JSON null can map to Kotlin null; one
     * int delegate serves width, height and bitRate.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "aspectRatio")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayAspectRatio")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "frameRate")

    private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, Tag::class.java), emptySet(), "tags")

    /**
     * Filled on first use and reused after; concurrent first calls may each look it up, and the
     * last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<VideoVariant>? = null

    /**
     * The capacity 34 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoVariant").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoVariant {
        // For absent keys these locals are only placeholders, because the mask tells the
        // constructor to use its own defaults.
        var parentId: Long = 0
        var width: Int = 0
        var height: Int = 0
        var aspectRatio: Double? = null
        var displayAspectRatio: String? = null
        var bitRate: Int = 0
        var codec: String? = null
        var duration: Int? = null
        var format: String? = null
        var frameRate: Float? = null
        var mediaId: String? = null
        var tags: Collection<Tag>? = null
        // Bit i cleared means property i was present in the JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A non-null property sent as explicit JSON null throws here; only a missing
                    // key falls back to 0.
                    parentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentId", "parentId", reader)
                    // Each constant is all ones except the property's bit, e.g. 0xfffffffe clears
                    // bit 0 and 0xfffff7ff clears bit 11 for tags.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                // Nullable properties accept explicit null and still clear their bit, so the null
                // is passed through as the value.
                3 -> aspectRatio = nullableDoubleAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffff7.toInt() }
                4 -> displayAspectRatio = nullableStringAdapter.fromJson(reader)
                    .also { mask = mask and 0xffffffef.toInt() }
                5 -> {
                    bitRate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bitRate", "bitRate", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> codec = nullableStringAdapter.fromJson(reader).also { mask = mask and 0xffffffbf.toInt() }
                7 -> duration = nullableIntAdapter.fromJson(reader).also { mask = mask and 0xffffff7f.toInt() }
                8 -> format = nullableStringAdapter.fromJson(reader).also { mask = mask and 0xfffffeff.toInt() }
                9 -> frameRate = nullableFloatAdapter.fromJson(reader).also { mask = mask and 0xfffffdff.toInt() }
                10 -> mediaId = nullableStringAdapter.fromJson(reader).also { mask = mask and 0xfffffbff.toInt() }
                11 -> tags = nullableCollectionOfTagAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffff7ff.toInt() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, nested content included, which keeps the reader
                    // positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor Kotlin provides for default arguments, which takes the twelve
        // property types, then an int mask and a marker parameter.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<VideoVariant> = constructorRef ?: VideoVariant::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaObjectType, String::class.java, Float::class.javaObjectType, String::class.java,
            Collection::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: an object with only width and tags leaves mask = 0xfffff7fd, so width and tags
        // are used and the other ten take defaults; the trailing null fills the marker.
        return localConstructor.newInstance(
            parentId, width, height, aspectRatio, displayAspectRatio, bitRate, codec, duration, format,
            frameRate, mediaId, tags, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoVariant?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are written even when null; the delegates decide how a null value is
        // emitted.
        writer.beginObject()
        writer.name("parentId")
        longAdapter.toJson(writer, value.parentId)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("aspectRatio")
        nullableDoubleAdapter.toJson(writer, value.aspectRatio)
        writer.name("displayAspectRatio")
        nullableStringAdapter.toJson(writer, value.displayAspectRatio)
        writer.name("bitRate")
        intAdapter.toJson(writer, value.bitRate)
        writer.name("codec")
        nullableStringAdapter.toJson(writer, value.codec)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("frameRate")
        nullableFloatAdapter.toJson(writer, value.frameRate)
        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, value.mediaId)
        writer.name("tags")
        nullableCollectionOfTagAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
