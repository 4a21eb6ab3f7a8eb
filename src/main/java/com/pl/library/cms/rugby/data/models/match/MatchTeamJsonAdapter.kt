/*
 * Converts MatchTeam to and from JSON with Moshi, using one adapter per nested section taken from
 * the Moshi instance at construction. fromJson walks the object once. It dispatches each known key
 * by its index in options and skips unknown keys, then builds the team from whatever it saw.
 * toJson writes all three names every time.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MatchTeamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchTeam>() {
    /**
     * The key order here fixes the indexes matched in fromJson: 0 is teamList, 1 is scoring and 2
     * is disciplinary.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamList", "scoring",
        "disciplinary")

    private val nullableTeamListAdapter: JsonAdapter<TeamList?> =
        moshi.adapter(TeamList::class.java, emptySet(), "teamList")

    private val nullableScoringAdapter: JsonAdapter<Scoring?> =
        moshi.adapter(Scoring::class.java, emptySet(), "scoring")

    private val nullableDisciplinaryAdapter: JsonAdapter<Disciplinary?> =
        moshi.adapter(Disciplinary::class.java, emptySet(), "disciplinary")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MatchTeam").append(')')
    }

    override fun fromJson(reader: JsonReader): MatchTeam {
        // A key absent from the JSON leaves its field null, so an empty object yields
        // MatchTeam(null, null, null).
        var teamList: TeamList? = null
        var scoring: Scoring? = null
        var disciplinary: Disciplinary? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> teamList = nullableTeamListAdapter.fromJson(reader)
                1 -> scoring = nullableScoringAdapter.fromJson(reader)
                2 -> disciplinary = nullableDisciplinaryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are discarded together with their values so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchTeam(
            teamList = teamList,
            scoring = scoring,
            disciplinary = disciplinary
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchTeam?) {
        // Only the whole value is rejected here; null fields are handed to their own adapters.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamList")
        nullableTeamListAdapter.toJson(writer, value_.teamList)
        writer.name("scoring")
        nullableScoringAdapter.toJson(writer, value_.scoring)
        writer.name("disciplinary")
        nullableDisciplinaryAdapter.toJson(writer, value_.disciplinary)
        writer.endObject()
    }
}
