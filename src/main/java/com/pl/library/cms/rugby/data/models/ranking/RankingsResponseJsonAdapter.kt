/*
 * Converts RankingsResponse to and from a JSON object holding one required entries array. Each
 * element is handled by the Ranking adapter inside the list adapter that Moshi supplies. While
 * reading, other keys are skipped, and a null or missing entries throws.
 */
package com.pl.library.cms.rugby.data.models.ranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RankingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entries")

  /**
   * newParameterizedType builds the List<Ranking> type, so Moshi returns a collection adapter that
   * sends each element through Ranking's adapter.
   */
  private val listOfRankingAdapter: JsonAdapter<List<Ranking>> =
      moshi.adapter<List<Ranking>>(Types.newParameterizedType(List::class.java, Ranking::class.java),
      emptySet(), "entries")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RankingsResponse").append(')') }

  override fun fromJson(reader: JsonReader): RankingsResponse {
    var entries: List<Ranking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entries = listOfRankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
            "entries", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If entries is null here, the key never appeared, because an explicit null already threw
    // inside the loop.
    return RankingsResponse(
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
    )
  }

  /**
   * A null response throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RankingsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfRankingAdapter.toJson(writer, value.entries)
    writer.endObject()
  }
}
