/*
 * Reads and writes a TeamStat as a JSON object with the keys team and value. The nested team goes
 * through whatever adapter Moshi returns for Team, and value goes through a nullable String
 * adapter. Both fields are optional: a missing key leaves null in the result, and any key outside
 * the options list is skipped along with its value.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamStatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamStat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("team", "value")
    private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter(Team::class.java,
        emptySet(), "team")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "value")

    override fun fromJson(reader: JsonReader): TeamStat {
      var team: Team? = null
      var value: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 for any other key. If a key appears
        // twice, the later value overwrites the earlier one.
        when (reader.selectName(options)) {
          0 -> team = nullableTeamAdapter.fromJson(reader)
          1 -> value = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return TeamStat(
          team = team,
          value = value
          )
    }

    /**
     * Writes both names every time, in fixed order (team, then value), and passes null fields
     * straight to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: TeamStat?) {
      if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("team")
      nullableTeamAdapter.toJson(writer, value.team)
      writer.name("value")
      nullableStringAdapter.toJson(writer, value.value)
      writer.endObject()
    }

    override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TeamStat").append(')')
    }
  }
