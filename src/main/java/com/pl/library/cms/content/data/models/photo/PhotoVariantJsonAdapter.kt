/*
 * Converts PhotoVariant to and from a JSON object with the keys parentId, width, height, url and
 * tag, using Moshi adapters for each field type. fromJson reads keys in any order and skips
 * unknown keys. It records which known keys it saw in a bitmask, then builds the object through
 * PhotoVariant's Kotlin defaults constructor, so keys that are absent take their declared
 * defaults. That constructor is found by reflection once and cached in constructorRef. toJson
 * always writes all five keys in a fixed order.
 */
package com.pl.library.cms.content.data.models.photo

import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoVariantJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoVariant>() {
    /**
     * The order here fixes the index that selectName returns: parentId 0 through tag 4. Each index
     * also selects a when branch and the mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentId", "width", "height", "url", "tag")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "parentId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "width")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableTagAdapter: JsonAdapter<Tag?> = moshi.adapter(Tag::class.java, emptySet(), "tag")

    /**
     * Concurrent first calls may each look up the constructor; the last write wins, and every
     * caller still gets a working constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PhotoVariant>? = null

    override fun toString(): String = StringBuilder(34).run {
            append("GeneratedJsonAdapter(").append("PhotoVariant").append(')')
            toString()
        }

    override fun fromJson(reader: JsonReader): PhotoVariant {
        var localParentId: Long = 0L
        var localWidth: Int = 0
        var localHeight: Int = 0
        var localUrl: String? = null
        var localTag: Tag? = null
        // All bits start set, meaning every parameter takes its default. Each key read clears its
        // own bit. For example, reading only width and url clears bits 1 and 3, giving 0xFFFFFFF5,
        // so parentId, height and tag keep their defaults.
        var mask0: Int = -1
        // Reading the object
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a primitive field throws instead of falling back to the
                    // default.
                    localParentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentId", "parentId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localWidth = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localHeight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null still clears the bit, so null replaces any default for url
                    // or tag.
                    localUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    localTag = nullableTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        val localConstructorRef = constructorRef
        val copiedVariable = localConstructorRef
            ?: PhotoVariant::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Tag::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }

        // The trailing null fills the DefaultConstructorMarker slot.
        return copiedVariable.newInstance(localParentId, localWidth, localHeight, localUrl, localTag, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PhotoVariant?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write" +
                " nullable values.")

        writer.beginObject()
        writer.name("parentId")
        longAdapter.toJson(writer, value.parentId)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("tag")
        nullableTagAdapter.toJson(writer, value.tag)
        writer.endObject()
    }
}
