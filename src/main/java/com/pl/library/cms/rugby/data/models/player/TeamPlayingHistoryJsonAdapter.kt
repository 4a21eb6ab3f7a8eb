/*
 * Converts between a JSON object and TeamPlayingHistory using Moshi, reading and writing the three
 * keys debut, matches and teamsRepresented. The field adapters are fetched once from the Moshi
 * instance when the adapter is built, and both fromJson and toJson reuse them. All three
 * properties are required. Reading throws if a key holds JSON null or never appears, and it skips
 * any key it does not know.
 */
package com.pl.library.cms.rugby.data.models.player

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamPlayingHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<TeamPlayingHistory>() {
  /**
   * The order of these names sets the index that selectName returns, and the when branches in
   * fromJson match on those indices, 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("debut", "matches",
      "teamsRepresented")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "debut")

  /**
   * This is the primitive int adapter, so it has no null handling of its own, and fromJson turns a
   * null result into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "matches")

  private val listOfTeamDetailAdapter: JsonAdapter<List<TeamDetail>> =
      moshi.adapter<List<TeamDetail>>(Types.newParameterizedType(List::class.java,
      TeamDetail::class.java), emptySet(), "teamsRepresented")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TeamPlayingHistory").append(')') }

  override fun fromJson(reader: JsonReader): TeamPlayingHistory {
    var debut: Time? = null
    var matches: Int? = null
    var teamsRepresented: List<TeamDetail>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and that case skips both the name and
      // its value, including nested objects.
      when (reader.selectName(options)) {
        0 -> debut = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debut", "debut",
            reader)
        1 -> matches = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matches",
            "matches", reader)
        2 -> teamsRepresented = listOfTeamDetailAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("teamsRepresented", "teamsRepresented", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A variable that is still null here means its key never appeared, because an explicit JSON
    // null already threw inside the loop.
    return TeamPlayingHistory(
        debut = debut ?: throw Util.missingProperty("debut", "debut", reader),
        matches = matches ?: throw Util.missingProperty("matches", "matches", reader),
        teamsRepresented = teamsRepresented ?: throw Util.missingProperty("teamsRepresented",
            "teamsRepresented", reader)
    )
  }

  /**
   * Writes all three keys in a fixed order. A null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: TeamPlayingHistory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("debut")
    timeAdapter.toJson(writer, value.debut)
    writer.name("matches")
    intAdapter.toJson(writer, value.matches)
    writer.name("teamsRepresented")
    listOfTeamDetailAdapter.toJson(writer, value.teamsRepresented)
    writer.endObject()
  }
}
