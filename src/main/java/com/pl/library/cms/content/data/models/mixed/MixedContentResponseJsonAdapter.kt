/*
 * Converts between a MixedContentResponse and a JSON object with the keys pageInfo and content.
 * Each field's value is handed to an adapter that the Moshi instance supplies once, at
 * construction. Reading accepts the keys in any order and skips unknown ones. Writing always emits
 * both keys in a fixed order and refuses a null response.
 */
package com.pl.library.cms.content.data.models.mixed

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MixedContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MixedContentResponse>() {
  /**
   * Position matters here: selectName returns 0 for pageInfo and 1 for content, and the branches
   * in fromJson rely on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "content")

  private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> =
      moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

  private val nullableCollectionOfMixedContentAdapter: JsonAdapter<Collection<MixedContent?>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, MixedContent::class.java),
      emptySet(), "content")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MixedContentResponse").append(')') }

  override fun fromJson(reader: JsonReader): MixedContentResponse {
    var pageInfo: PageInfo? = null
    var content: Collection<MixedContent?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pageInfo = nullablePageInfoAdapter.fromJson(reader)
        1 -> content = nullableCollectionOfMixedContentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its field null, and a repeated key keeps the last value
    // read.
    return MixedContentResponse(
        pageInfo = pageInfo,
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, value: MixedContentResponse?) {
    if (value == null) {
      // This adapter writes only objects, so a null response has to go through a nullSafe wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pageInfo")
    nullablePageInfoAdapter.toJson(writer, value.pageInfo)
    writer.name("content")
    nullableCollectionOfMixedContentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
