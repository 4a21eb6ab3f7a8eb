/*
 * Converts a TeamPerformance to and from a JSON object with Moshi, one field at a time. fromJson
 * reads the object's names in any order and matches each one against the options table by index.
 * It parses each value with a shared String or Int adapter and keeps it in a local nullable
 * variable. Once the object closes, it builds TeamPerformance and fails if any of the fifteen
 * fields was absent. toJson writes all fifteen fields in a fixed order, using the same two
 * adapters, which both come from the Moshi instance given to the constructor.
 */
package com.pl.library.cms.rugby.data.models.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamPerformanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamPerformance>() {
  /**
   * Each name's position in this list is the number selectName returns in fromJson: "teamId" is 0
   * and "position" is 14. Reordering or inserting a name means renumbering the when branches to
   * match. A name that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("teamId", "teamName",
      "rankingPoints", "winRatio", "momentumScore", "pointsDifferential", "rankingsScore",
      "winRatioScore", "restartsRegained", "pointsDifferentialScore", "totalPerformanceScore",
      "seasonEvolution", "lastTournamentEvolution", "restartsRegainedScore", "position")

  /**
   * This one adapter serves all nine string fields, not just teamId. The trailing name is only
   * passed to Moshi's lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(),
      "teamId")

  /**
   * This one adapter is shared by all six integer fields: rankingPoints, pointsDifferential,
   * rankingsScore, winRatioScore, pointsDifferentialScore and totalPerformanceScore.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rankingPoints")

  /**
   * The capacity 37 is exactly the length of the result "GeneratedJsonAdapter(TeamPerformance)":
   * 21 characters for the prefix, 15 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TeamPerformance").append(')')
      }


  /**
   * A null local means the key has not been seen yet. There are two failure paths. A key present
   * with a JSON null value throws unexpectedNull at once. A key that never appears throws
   * missingProperty after the loop. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TeamPerformance {
    var teamId: String? = null
    var teamName: String? = null
    var rankingPoints: Int? = null
    var winRatio: String? = null
    var momentumScore: String? = null
    var pointsDifferential: Int? = null
    var rankingsScore: Int? = null
    var winRatioScore: Int? = null
    var restartsRegained: String? = null
    var pointsDifferentialScore: Int? = null
    var totalPerformanceScore: Int? = null
    var seasonEvolution: String? = null
    var lastTournamentEvolution: String? = null
    var restartsRegainedScore: String? = null
    var position: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"teamId":"abc"}, selectName returns 0, so this branch stores "abc". A null value
        // such as {"teamId":null} throws here instead.
        0 -> teamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
            "teamId", reader)

        1 -> teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName",
            "teamName", reader)

        // Integer fields go through intAdapter rather than stringAdapter. Swapping the two
        // adapters would make parsing fail on values of the other JSON type.
        2 -> rankingPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankingPoints",
            "rankingPoints", reader)

        3 -> winRatio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("winRatio",
            "winRatio", reader)

        4 -> momentumScore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("momentumScore",
            "momentumScore", reader)

        5 -> pointsDifferential = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsDifferential",
            "pointsDifferential", reader)

        6 -> rankingsScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankingsScore",
            "rankingsScore", reader)

        7 -> winRatioScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("winRatioScore",
            "winRatioScore", reader)

        8 -> restartsRegained = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("restartsRegained", "restartsRegained", reader)

        9 -> pointsDifferentialScore = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pointsDifferentialScore", "pointsDifferentialScore",
                reader)

        10 -> totalPerformanceScore = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalPerformanceScore", "totalPerformanceScore", reader)

        11 -> seasonEvolution = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("seasonEvolution", "seasonEvolution", reader)

        12 -> lastTournamentEvolution = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastTournamentEvolution", "lastTournamentEvolution", reader)

        13 -> restartsRegainedScore = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("restartsRegainedScore", "restartsRegainedScore", reader)

        14 -> position = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("position", "position", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName consumes it before skipValue
          // discards its value. That value can be of any shape, including a nested object or
          // array.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader sits after the object before the result is
    // built.
    reader.endObject()
    // The fields are checked in argument order, so the first absent one is the one reported. For
    // example, if both teamName and position are missing, the error names teamName.
    return TeamPerformance(
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        teamName = teamName ?: throw Util.missingProperty("teamName", "teamName", reader),
        rankingPoints = rankingPoints ?: throw Util.missingProperty("rankingPoints",
            "rankingPoints", reader),
        winRatio = winRatio ?: throw Util.missingProperty("winRatio", "winRatio", reader),
        momentumScore = momentumScore ?: throw Util.missingProperty("momentumScore", "momentumScore",
            reader),
        pointsDifferential = pointsDifferential ?: throw Util.missingProperty("pointsDifferential",
            "pointsDifferential", reader),
        rankingsScore = rankingsScore ?: throw Util.missingProperty("rankingsScore",
            "rankingsScore", reader),
        winRatioScore = winRatioScore ?: throw Util.missingProperty("winRatioScore",
            "winRatioScore", reader),
        restartsRegained = restartsRegained ?: throw Util.missingProperty("restartsRegained",
            "restartsRegained", reader),
        pointsDifferentialScore = pointsDifferentialScore ?:
            throw Util.missingProperty("pointsDifferentialScore", "pointsDifferentialScore", reader),
        totalPerformanceScore = totalPerformanceScore ?:
            throw Util.missingProperty("totalPerformanceScore", "totalPerformanceScore", reader),
        seasonEvolution = seasonEvolution ?: throw Util.missingProperty("seasonEvolution",
            "seasonEvolution", reader),
        lastTournamentEvolution = lastTournamentEvolution ?: throw
            Util.missingProperty("lastTournamentEvolution", "lastTournamentEvolution", reader),
        restartsRegainedScore = restartsRegainedScore ?: throw
            Util.missingProperty("restartsRegainedScore", "restartsRegainedScore", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null. A caller that needs nulls must wrap
   * this adapter with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: TeamPerformance?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in this order, whatever order the input had. That means output read
    // back through fromJson supplies all fifteen names and passes the missing-property checks.
    writer.beginObject()
    writer.name("teamId")
    stringAdapter.toJson(writer, value.teamId)
    writer.name("teamName")
    stringAdapter.toJson(writer, value.teamName)
    writer.name("rankingPoints")
    intAdapter.toJson(writer, value.rankingPoints)
    writer.name("winRatio")
    stringAdapter.toJson(writer, value.winRatio)
    writer.name("momentumScore")
    stringAdapter.toJson(writer, value.momentumScore)
    writer.name("pointsDifferential")
    intAdapter.toJson(writer, value.pointsDifferential)
    writer.name("rankingsScore")
    intAdapter.toJson(writer, value.rankingsScore)
    writer.name("winRatioScore")
    intAdapter.toJson(writer, value.winRatioScore)
    writer.name("restartsRegained")
    stringAdapter.toJson(writer, value.restartsRegained)
    writer.name("pointsDifferentialScore")
    intAdapter.toJson(writer, value.pointsDifferentialScore)
    writer.name("totalPerformanceScore")
    intAdapter.toJson(writer, value.totalPerformanceScore)
    writer.name("seasonEvolution")
    stringAdapter.toJson(writer, value.seasonEvolution)
    writer.name("lastTournamentEvolution")
    stringAdapter.toJson(writer, value.lastTournamentEvolution)
    writer.name("restartsRegainedScore")
    stringAdapter.toJson(writer, value.restartsRegainedScore)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    // Field names here must match the options strings exactly. Otherwise the written JSON would
    // come back as unknown keys, and reading it would fail as missing.
    writer.endObject()
  }
}
