/*
 * Turns JSON objects into PlaylistResponse values and writes them back, delegating each field to a
 * Moshi adapter built once in the constructor. Reading walks the object's keys and records in a
 * bit mask whether content was seen. It then calls PlaylistResponse's default-argument constructor
 * through reflection, so a missing content key takes the data class default. The constructor it
 * looks up is kept in constructorRef for later reads.
 */
package com.pl.library.cms.content.data.models.playlist

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistResponse>() {
  /**
   * The key order here fixes the indices selectName returns: 0 for pageInfo, 1 for content, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "content")

  private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> =
      moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

  private val collectionOfPlaylistAdapter: JsonAdapter<Collection<Playlist>> =
      moshi.adapter(Types.newParameterizedType(MutableCollection::class.java, Playlist::class.java),
      emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<PlaylistResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlaylistResponse").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistResponse {
    var pageInfo: PageInfo? = null
    var content: Collection<Playlist>? = null
    // Each set bit asks the constructor to use that parameter's default, so starting at -1 means
    // all defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pageInfo = nullablePageInfoAdapter.fromJson(reader)
        }
        1 -> {
          val _v = collectionOfPlaylistAdapter.fromJson(reader)
          if (_v == null) {
            // An explicit JSON null for content is rejected rather than replaced by the default.
            throw Util.unexpectedNull("content", "content", reader)
          } else {content = _v
          }
          // Clears bit 1, so mask0 goes from -1 to -3 and the parsed content is used instead of
          // emptyList().
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The looked-up constructor takes both fields, the mask and a marker; the trailing null in
    // newInstance fills the marker slot.
    val localConstructor: Constructor<PlaylistResponse> = this.constructorRef ?:
        PlaylistResponse::class.java.getDeclaredConstructor(PageInfo::class.java,
        Collection::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(pageInfo, content, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PlaylistResponse?) {
    // Null values are refused here, so callers that need them must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageInfo")
    nullablePageInfoAdapter.toJson(writer, value.pageInfo)
    writer.name("content")
    collectionOfPlaylistAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
