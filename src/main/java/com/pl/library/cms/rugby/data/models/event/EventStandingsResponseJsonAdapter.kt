/*
 * Reads and writes an EventStandingsResponse as a JSON object in which the key "tables" fills
 * standingsTables and the key "event" fills event. Each value goes to a nested Moshi adapter that
 * the constructor builds once. Either property may be absent from the input, and it then stays
 * null.
 */
package com.pl.library.cms.rugby.data.models.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [EventStandingsResponse].
 */
class EventStandingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventStandingsResponse>() {

    /**
     * Key order sets the indexes matched in fromJson: 0 is "tables" and 1 is "event".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tables", "event")

    private val standingsTablesAdapter: JsonAdapter<List<StandingsTable>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StandingsTable::class.java), emptySet(), "standingsTables")

    private val eventAdapter: JsonAdapter<Event?> =
        moshi.adapter(Event::class.java, emptySet(), "event")

    override fun toString(): String = "GeneratedJsonAdapter(EventStandingsResponse)"

    override fun fromJson(reader: JsonReader): EventStandingsResponse {
        var standingsTables: List<StandingsTable>? = null
        var event: Event? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> standingsTables = standingsTablesAdapter.fromJson(reader)
                1 -> event = eventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, e.g. "extra" in
                    // {"tables":[],"extra":1}. A repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventStandingsResponse(
            standingsTables = standingsTables,
            event = event
        )
    }

    override fun toJson(writer: JsonWriter, value: EventStandingsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names go to the writer on every call, null properties included, using the same keys
        // that fromJson reads.
        writer.name("tables")
        standingsTablesAdapter.toJson(writer, value.standingsTables)
        writer.name("event")
        eventAdapter.toJson(writer, value.event)
        writer.endObject()
    }
}
