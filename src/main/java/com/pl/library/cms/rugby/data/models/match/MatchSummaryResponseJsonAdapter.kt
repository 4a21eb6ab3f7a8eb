/*
 * Turns a match summary JSON object into MatchSummaryResponse and back. The constructor builds one
 * Moshi adapter per property, including parameterized types for the team list, the officials
 * collection and the nested mascot collections. Because of this, the element adapters for
 * MatchTeam, MatchOfficial and MatchMascot are resolved through the same Moshi instance. fromJson
 * fills five nullable locals from whatever keys appear, and toJson writes them back under the JSON
 * names rather than the Kotlin names.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GENERATED ADAPTER FOR [MatchSummaryResponse]
 */
class MatchSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MatchSummaryResponse>() {
    /**
     * These are JSON keys, not property names: index 1, "teams", fills matchTeams and index 3,
     * "motm", fills playerOfTheMatchNominees.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("match", "teams", "officials", "motm", "mascots")

    private val nullableMatchAdapter: JsonAdapter<Match?> =
        moshi.adapter(Match::class.java, emptySet(), "match")

    /**
     * Builds the type List<MatchTeam> at runtime because List::class.java alone carries no element
     * type; the trailing "matchTeams" is the Kotlin property name, not the JSON key.
     */
    private val nullableListOfNullableMatchTeamAdapter: JsonAdapter<List<MatchTeam>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MatchTeam::class.java
            ),
            emptySet(),
            "matchTeams"
        )

    /**
     * Declared as Collection rather than List, so the adapter is looked up for
     * Collection<MatchOfficial>.
     */
    private val nullableCollectionOfNullableMatchOfficialAdapter: JsonAdapter<Collection<MatchOfficial>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Collection::class.java,
                MatchOfficial::class.java
            ),
            emptySet(),
            "officials"
        )

    private val nullablePlayerOfTheMatchNomineesAdapter: JsonAdapter<PlayerOfTheMatchNominees?> =
        moshi.adapter(PlayerOfTheMatchNominees::class.java, emptySet(), "playerOfTheMatchNominees")

    /**
     * Nests one parameterized type inside another to describe Collection<Collection<MatchMascot>>;
     * for example, [[m1, m2], [m3]] reads as two inner collections that hold two mascots and one
     * mascot.
     */
    private val nullableCollectionOfNullableCollectionOfMatchMascotAdapter: JsonAdapter<Collection<Collection<MatchMascot>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Collection::class.java,
                Types.newParameterizedType(Collection::class.java, MatchMascot::class.java)
            ),
            emptySet(),
            "mascots"
        )

    override fun fromJson(reader: JsonReader): MatchSummaryResponse {
        var match: Match? = null
        var matchTeams: List<MatchTeam>? = null
        var officials: Collection<MatchOfficial>? = null
        var playerOfTheMatchNominees: PlayerOfTheMatchNominees? = null
        var mascots: Collection<Collection<MatchMascot>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> match = nullableMatchAdapter.fromJson(reader)
                1 -> matchTeams = nullableListOfNullableMatchTeamAdapter.fromJson(reader)
                2 -> officials = nullableCollectionOfNullableMatchOfficialAdapter.fromJson(reader)
                3 -> playerOfTheMatchNominees =
                    nullablePlayerOfTheMatchNomineesAdapter.fromJson(reader)
                4 -> mascots = nullableCollectionOfNullableCollectionOfMatchMascotAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MatchSummaryResponse(match, matchTeams, officials, playerOfTheMatchNominees, mascots)
    }

    /**
     * Writes the five keys in options order under "teams" and "motm", so fromJson can read the
     * output back; null properties are still passed to their adapters, while a null response
     * throws.
     */
    override fun toJson(writer: JsonWriter, value: MatchSummaryResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("match")
        nullableMatchAdapter.toJson(
            writer,
            value.match
        )
        writer.name("teams")
        nullableListOfNullableMatchTeamAdapter.toJson(
            writer,
            value.matchTeams
        )
        writer.name("officials")
        nullableCollectionOfNullableMatchOfficialAdapter.toJson(
            writer,
            value.officials
        )
        writer.name("motm")
        nullablePlayerOfTheMatchNomineesAdapter.toJson(
            writer,
            value.playerOfTheMatchNominees
        )
        writer.name("mascots")
        nullableCollectionOfNullableCollectionOfMatchMascotAdapter.toJson(
            writer,
            value.mascots
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is 21 characters for "GeneratedJsonAdapter(", 20 for "MatchSummaryResponse" and 1 for
        // ")".
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("MatchSummaryResponse").append(')')
        }
    }
}
