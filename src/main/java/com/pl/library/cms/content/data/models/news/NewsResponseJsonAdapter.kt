/*
 * Reads and writes a page of news as a JSON object with the keys pageInfo and content. pageInfo
 * goes through a PageInfo adapter and may be null. content goes through a collection adapter whose
 * elements use Moshi's adapter for News. fromJson records in a bitmask whether content appeared,
 * then builds NewsResponse through its defaults-aware constructor. That constructor is cached
 * after the first reflective lookup, and a missing content becomes an empty list.
 */
package com.pl.library.cms.content.data.models.news

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NewsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsResponse>() {
  /**
   * selectName returns 0 for pageInfo and 1 for content, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "content")

  private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> = moshi.adapter(PageInfo::class.java,
      emptySet(), "pageInfo")

  private val collectionOfNewsAdapter: JsonAdapter<Collection<News>> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, News::class.java),
      emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<NewsResponse>? = null

  /**
   * 34 is the exact length of the result: 21 prefix characters, 12 for the name and 1 parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NewsResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewsResponse {
    var pageInfo: PageInfo? = null
    var content: Collection<News>? = null
    // Bit 1 stands for content. Bit 0 is never cleared because pageInfo declares no default, so
    // the constructor ignores it. Example: {"pageInfo":null} leaves mask0 at -1, so content
    // becomes emptyList().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pageInfo = nullablePageInfoAdapter.fromJson(reader)
        1 -> {
          // A present but null content is an error, unlike an absent key, which falls back to the
          // default.
          content = collectionOfNewsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "content", reader)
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
    // The types are the two properties, then the int mask and the marker, and they must track
    // NewsResponse's constructor.
    val localConstructor: Constructor<NewsResponse> =
        this.constructorRef ?: NewsResponse::class.java.getDeclaredConstructor(PageInfo::class.java,
        Collection::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        pageInfo,
        content,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsResponse?) {
    // A null NewsResponse is rejected; nullSafe() is needed to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageInfo")
    nullablePageInfoAdapter.toJson(writer, value.pageInfo)
    writer.name("content")
    collectionOfNewsAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
