/*
 * Converts TeamHistoryResponse to and from a JSON object with the keys team and history. Because
 * neither property has a default, fromJson needs no mask or reflection. It starts both values at
 * null, fills them from the matching adapters, and calls the constructor directly, so a missing
 * key yields null. toJson writes team first, then history.
 */
package com.pl.library.cms.rugby.data.models.history

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeamHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("team",
            "history")

    private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter(Team::class.java,
            emptySet(), "team")

    /**
     * Built from a parameterized Collection type, so each array element is parsed by the
     * TeamHistoryRecord adapter that Moshi supplies.
     */
    private val nullableCollectionOfTeamHistoryRecordAdapter: JsonAdapter<Collection<TeamHistoryRecord>?>
            = moshi.adapter(Types.newParameterizedType(Collection::class.java,
            TeamHistoryRecord::class.java), emptySet(), "history")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TeamHistoryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamHistoryResponse {
        var team: Team? = null
        var history: Collection<TeamHistoryRecord>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a key that is absent leaves the
                // variable null.
                0 -> team = nullableTeamAdapter.fromJson(reader)
                1 -> history = nullableCollectionOfTeamHistoryRecordAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamHistoryResponse(
                team = team,
                history = history
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamHistoryResponse?) {
        if (value == null) {
            // Non-null only; nullSafe() is needed to write a null response.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team")
        nullableTeamAdapter.toJson(writer, value.team)
        writer.name("history")
        nullableCollectionOfTeamHistoryRecordAdapter.toJson(writer, value.history)
        writer.endObject()
    }
}
