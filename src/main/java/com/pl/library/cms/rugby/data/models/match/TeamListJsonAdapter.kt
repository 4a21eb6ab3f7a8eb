/*
 * Reads and writes TeamList as a JSON object with the keys list and captainId. Each entry in the
 * list is handled by the adapter Moshi supplies for List<PlayerContainer>, so an error thrown
 * while reading any entry propagates out of this fromJson.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeamListJsonAdapter(moshi: Moshi) : JsonAdapter<TeamList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "captainId")
    private val nullableListOfNullablePlayerContainerAdapter: JsonAdapter<List<PlayerContainer?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlayerContainer::class.java), emptySet(), "teams")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "captainId")

    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(").append("TeamList").append(')') }
    }

    /**
     * A missing key, or one holding null, leaves that property null; unrecognised keys are skipped
     * along with their values.
     */
    override fun fromJson(reader: JsonReader): TeamList {
        var teams: List<PlayerContainer?>? = null
        var captainId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teams = nullableListOfNullablePlayerContainerAdapter.fromJson(reader)
                1 -> captainId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamList(teams = teams, captainId = captainId)
    }

    /**
     * Always writes both keys, list first, and rejects a null value with NullPointerException
     * rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TeamList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfNullablePlayerContainerAdapter.toJson(writer, value.teams)
        writer.name("captainId")
        nullableStringAdapter.toJson(writer, value.captainId)
        writer.endObject()
    }
}
