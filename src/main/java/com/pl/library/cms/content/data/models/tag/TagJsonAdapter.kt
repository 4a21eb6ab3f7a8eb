/*
 * Converts Tag objects to and from JSON objects with "id" and "label" keys through Moshi. fromJson
 * reads id with a non-null Long adapter and label with a nullable String adapter, and records each
 * key it finds in a bit mask. It then builds the Tag through the Kotlin default-arguments
 * constructor, found by reflection and cached in constructorRef, so any parameter whose bit stays
 * set gets Tag's declared default. toJson writes id and then label.
 */
package com.pl.library.cms.content.data.models.tag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tag").append(')')
  }

  override fun fromJson(reader: JsonReader): Tag {
    // Bit mask of parameters still unset; cleared bits mean the value was read from JSON.
    var result: Int = -1
    var id: Long = 0L

    var label: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than "id" and "label" are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id throws instead of leaving the default in place.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0 to mark id as read; with both keys present the mask ends as 0xFFFFFFFC,
          // which is -4.
          result = result and 0xfffffffe.toInt()

        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          result = result and 0xfffffffd.toInt()

        }
      }
    }
    reader.endObject()
    // The reflective lookup runs only while constructorRef is still null, and later calls reuse
    // the stored constructor.
    val localConstructor: Constructor<Tag> = constructorRef ?:
        Tag::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    // The mask goes in the Int slot, and the trailing null fills the marker parameter.
    val tag = localConstructor.newInstance(id, label, result, null)
    return tag
  }

  override fun toJson(writer: JsonWriter, value: Tag?) {
    if (value == null) {
      // A null Tag is rejected here, so nullable values need a nullSafe() wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
