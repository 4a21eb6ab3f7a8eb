/*
 * Reads and writes the PhotoMetadata JSON object, which has a single nullable photographer field
 * handled by a shared String adapter. Unknown keys are skipped, so extra metadata entries do not
 * cause failures. toJson always emits the photographer name, with null values left to the writer's
 * settings.
 */
package com.pl.library.cms.content.data.models.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photographer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "photographer")

  override fun toString(): String = "GeneratedJsonAdapter(${"PhotoMetadata"})"

  override fun fromJson(reader: JsonReader): PhotoMetadata {
    reader.beginObject()
    var photographer: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears more than once, the last value wins, and a JSON null leaves
        // photographer as null.
        0 -> photographer = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a photographer key still yields an instance whose photographer is null.
    return PhotoMetadata(
        photographer = photographer
    )
  }

  override fun toJson(writer: JsonWriter, value_: PhotoMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photographer")
    nullableStringAdapter.toJson(writer, value_.photographer)
    writer.endObject()
  }
}
