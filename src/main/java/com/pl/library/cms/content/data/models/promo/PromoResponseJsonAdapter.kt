/*
 * Converts PromoResponse to and from a JSON object with keys "pageInfo" and "content", handing
 * each value to an adapter that Moshi supplies. Reading accepts the keys in any order, skips
 * unknown ones and leaves absent ones null. Writing always emits both keys in a fixed order.
 */
package com.pl.library.cms.content.data.models.promo

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PromoResponse>() {
  /**
   * The index order matters: selectName returns 0 for "pageInfo" and 1 for "content", matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "content")

  private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> = moshi.adapter(PageInfo::class.java,
      emptySet(), "pageInfo")

  private val nullableCollectionOfPromoAdapter: JsonAdapter<Collection<Promo>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Promo::class.java),
      emptySet(), "content")

  /**
   * Capacity 35 is the exact output length: a 21-character prefix, 13 characters for the type name
   * and one parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PromoResponse").append(')') }

  override fun fromJson(reader: JsonReader): PromoResponse {
    reader.beginObject()
    var pageInfo: PageInfo? = null
    var content: Collection<Promo>? = null
    // A repeated key overwrites the earlier value, so its last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pageInfo = nullablePageInfoAdapter.fromJson(reader)
        1 -> content = nullableCollectionOfPromoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoResponse(
        pageInfo = pageInfo,
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, promoResponse: PromoResponse?) {
    if (promoResponse == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageInfo")
    nullablePageInfoAdapter.toJson(writer, promoResponse.pageInfo)
    writer.name("content")
    nullableCollectionOfPromoAdapter.toJson(writer, promoResponse.content)
    writer.endObject()
  }
}
