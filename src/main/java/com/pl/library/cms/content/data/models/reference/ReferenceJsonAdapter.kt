/*
 * Converts Reference to and from a JSON object with keys "id", "label" and "type". While reading,
 * it records in a bit mask which keys appeared. It then builds the object through Kotlin's
 * defaults constructor, so absent properties take their declared defaults. That constructor is
 * found by reflection and cached in constructorRef. Writing always emits all three keys in a fixed
 * order.
 */
package com.pl.library.cms.content.data.models.reference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<Reference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * Volatile so that a constructor stored by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Reference>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Reference").append(')') }

  override fun fromJson(reader: JsonReader): Reference {
    var id: Long = 0L
    var label: String? = null
    var type: String? = null
    reader.beginObject()
    // Every bit starts set, meaning "use the default", and each key read clears its bit (0 for id,
    // 1 for label, 2 for type). Example: if only "label" is present, mask0 ends as ...11111101, so
    // id becomes -1 and type becomes null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id is rejected because id is a primitive long; omit the key to get -1.
          id = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: run {
      val constructor = Reference::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    }
    return localConstructor.newInstance(
        id,
        label,
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, reference: Reference?) {
    if (reference == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, reference.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, reference.label)
    writer.name("type")
    nullableStringAdapter.toJson(writer, reference.type)
    writer.endObject()
  }
}
