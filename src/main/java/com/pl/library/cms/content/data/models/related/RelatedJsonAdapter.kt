/*
 * Converts Related to and from a JSON object with keys "id", "label" and "type". Every property is
 * nullable and has no default. So reading leaves absent or JSON-null keys as null and calls the
 * constructor directly, with no mask or reflection. Unknown keys are skipped. Writing always emits
 * all three keys in a fixed order and rejects a null Related.
 */
package com.pl.library.cms.content.data.models.related

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelatedJsonAdapter(moshi: Moshi) : JsonAdapter<Related>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type")

  /**
   * The boxed Long type lets this adapter accept a JSON null for id, unlike a primitive long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * Capacity 29 is the exact output length: a 21-character prefix, 7 characters for "Related" and
   * one parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Related").append(')') }

  override fun fromJson(reader: JsonReader): Related {
    reader.beginObject()
    var id: Long? = null
    var label: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Related(
        id = id,
        label = label,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, related: Related?) {
    if (related == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, related.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, related.label)
    writer.name("type")
    nullableStringAdapter.toJson(writer, related.type)
    writer.endObject()
  }
}
