/*
 * Converts PlaylistEntry to and from JSON objects with Moshi. Reading stores each known key in a
 * local and records in a bit mask which keys appeared. It then calls the class's synthetic
 * default-argument constructor, so absent keys take the declared defaults. Writing emits the five
 * names in a fixed order. Field adapters are resolved once from the Moshi instance when the
 * adapter is built and reused on every call.
 */
package com.pl.library.cms.content.data.models.playlist

import com.pl.library.cms.content.data.models.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistEntry>() {
  /**
   * selectName returns a key's position in this list, so the when-branch numbers in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "response",
      "createdIndex", "cmsPath")

  /**
   * Shared by the two non-null Long fields, id and createdIndex.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
      emptySet(), "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cmsPath")

  /**
   * Found by reflection on the first fromJson call. Volatile makes the cached value visible to
   * other threads, and a concurrent first use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlaylistEntry>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlaylistEntry)"

  override fun fromJson(reader: JsonReader): PlaylistEntry {
    // These starting values are only placeholders: a key that never appears keeps its mask bit
    // set, so the constructor ignores the local. Example: with no id key the entry gets id -1, not
    // 0.
    var id: Long = 0L
    var type: String? = null
    var response: Content? = null
    var createdIndex: Long = 0L
    var cmsPath: String? = null
    // Each bit still set tells the constructor to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id, createdIndex or cmsPath throws rather than falling back
          // to the default; only a missing key uses the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clearing bit n marks constructor parameter n as supplied. The bit number equals the
          // branch index, e.g. cmsPath (4) clears 0x10.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          response = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdIndex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdIndex",
              "createdIndex", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cmsPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cmsPath",
              "cmsPath", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The type list must match the synthetic constructor exactly: the five fields with primitive
    // long for the Long ones, then an Int mask and the marker class.
    val localConstructor: Constructor<PlaylistEntry> = this.constructorRef
        ?: PlaylistEntry::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Content::class.java, Long::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"id":5,"cmsPath":"a"} clears bits 0 and 4, leaving mask0 = 0xFFFFFFEE, so type and
    // response default to null and createdIndex to 0. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        id,
        type,
        response,
        createdIndex,
        cmsPath,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PlaylistEntry?) {
    // Null is refused here; callers that need to write null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("response")
    nullableContentAdapter.toJson(writer, value.response)
    writer.name("createdIndex")
    longAdapter.toJson(writer, value.createdIndex)
    writer.name("cmsPath")
    stringAdapter.toJson(writer, value.cmsPath)
    writer.endObject()
  }
}
