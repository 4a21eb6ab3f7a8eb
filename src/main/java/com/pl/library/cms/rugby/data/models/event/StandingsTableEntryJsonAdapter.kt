/*
 * Converts a StandingsTableEntry to and from a JSON object whose twelve keys match the property
 * names. Reading goes key by key: selectName turns each name into an index, and the matching
 * nested adapter parses the value into a nullable local. After the object closes, all the locals
 * feed the constructor. Every field is optional, so a missing key or a JSON null leaves that field
 * null instead of failing.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StandingsTableEntryJsonAdapter(moshi: Moshi) : JsonAdapter<StandingsTableEntry>() {
    /**
     * Names are indexed by position, and the when branches in fromJson depend on this exact order.
     * Inserting a key shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "positionLabel", "team", "played", "won", "lost", "drawn",
        "pointsFor", "pointsAgainst", "triesFor", "triesAgainst",
        "bonusPoints", "points"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "positionLabel")
    private val teamAdapter: JsonAdapter<Team?> = moshi.adapter(Team::class.java, emptySet(), "team")
    /**
     * javaObjectType asks for the boxed Integer adapter so that values can be null. This single
     * adapter serves all ten count fields.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "played")
    override fun toString(): String = "GeneratedJsonAdapter(StandingsTableEntry)"
    override fun fromJson(reader: JsonReader): StandingsTableEntry {
        reader.beginObject()

        var positionLabel: String? = null
        var team: Team? = null
        var played: Int? = null
        var won: Int? = null
        var lost: Int? = null
        var drawn: Int? = null
        var pointsFor: Int? = null
        var pointsAgainst: Int? = null
        var triesFor: Int? = null
        var triesAgainst: Int? = null
        var bonusPoints: Int? = null
        var points: Int? = null

        while (reader.hasNext()) {
            // For example, the key "won" matches index 3 and fills won, while "wins" is not listed
            // and falls to -1.
            when (reader.selectName(options)) {
                0 -> positionLabel = stringAdapter.fromJson(reader)
                1 -> team = teamAdapter.fromJson(reader)
                2 -> played = intAdapter.fromJson(reader)
                3 -> won = intAdapter.fromJson(reader)
                4 -> lost = intAdapter.fromJson(reader)
                5 -> drawn = intAdapter.fromJson(reader)
                6 -> pointsFor = intAdapter.fromJson(reader)
                7 -> pointsAgainst = intAdapter.fromJson(reader)
                8 -> triesFor = intAdapter.fromJson(reader)
                9 -> triesAgainst = intAdapter.fromJson(reader)
                10 -> bonusPoints = intAdapter.fromJson(reader)
                11 -> points = intAdapter.fromJson(reader)
                -1 -> {
                    // Unlisted keys and their values are dropped, so extra input fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are positional and must follow the data class order. Ten of them are Int?, so
        // a swap would still compile and would silently mix up fields.
        return StandingsTableEntry(
            positionLabel,
            team,
            played,
            won,
            lost,
            drawn,
            pointsFor,
            pointsAgainst,
            triesFor,
            triesAgainst,
            bonusPoints,
            points
        )

    }

    /**
     * Writes all twelve names in the same order as the options, passing null properties on to the
     * nested adapters.
     */
    override fun toJson(writer: JsonWriter, value: StandingsTableEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("positionLabel")
        stringAdapter.toJson(writer, value.positionLabel)
        writer.name("team")
        teamAdapter.toJson(writer, value.team)
        writer.name("played")
        intAdapter.toJson(writer, value.played)
        writer.name("won")
        intAdapter.toJson(writer, value.won)
        writer.name("lost")
        intAdapter.toJson(writer, value.lost)
        writer.name("drawn")
        intAdapter.toJson(writer, value.drawn)
        writer.name("pointsFor")
        intAdapter.toJson(writer, value.pointsFor)
        writer.name("pointsAgainst")
        intAdapter.toJson(writer, value.pointsAgainst)
        writer.name("triesFor")
        intAdapter.toJson(writer, value.triesFor)
        writer.name("triesAgainst")
        intAdapter.toJson(writer, value.triesAgainst)
        writer.name("bonusPoints")
        intAdapter.toJson(writer, value.bonusPoints)
        writer.name("points")
        intAdapter.toJson(writer, value.points)
        writer.endObject()
    }
}
