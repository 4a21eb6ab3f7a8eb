/*
 * Converts a TeamsResponse to and from a JSON object with the keys event and teams. event is
 * required and is read with Moshi's Event adapter. teams uses a Collection<Team> adapter and may
 * be null. Unknown keys are skipped, and toJson writes event first, then teams.
 */
package com.pl.library.cms.rugby.data.models.team

import com.pl.library.cms.rugby.data.models.event.Event
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TeamsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event", "teams")

    private val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java, emptySet(), "event")

    /**
     * Built from the parameterized Collection<Team> type so that each element is read with Moshi's
     * adapter for Team.
     */
    private val nullableCollectionOfTeamAdapter: JsonAdapter<Collection<Team>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Collection::class.java, 
                Team::class.java
            ),
            emptySet(), 
            "teams"
        )

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("TeamsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TeamsResponse {
        var event: Event? = null
        var teams: Collection<Team>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for event throws immediately, and the error names the key.
                0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                1 -> teams = nullableCollectionOfTeamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the event key never appeared, missingProperty throws after the whole object has been
        // read. A missing teams key simply leaves null.
        return TeamsResponse(
            event = event ?: throw Util.missingProperty("event", "event", reader),
            teams = teams
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value.event)
        writer.name("teams")
        nullableCollectionOfTeamAdapter.toJson(writer, value.teams)
        writer.endObject()
    }
}
