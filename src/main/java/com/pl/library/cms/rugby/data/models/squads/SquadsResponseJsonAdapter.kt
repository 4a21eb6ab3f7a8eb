/*
 * Reads and writes SquadsResponse with Moshi, using an Event adapter and a List<Squad> adapter
 * fetched once in the constructor. Unlike in Squad, both fields are mandatory. fromJson rejects an
 * explicit null as soon as it is read, and a missing key once the object closes.
 */
package com.pl.library.cms.rugby.data.models.squads

import com.pl.library.cms.rugby.data.models.event.Event
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SquadsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SquadsResponse>() {
    /**
     * A name's position in this list is the index selectName returns, so event is 0 and squads is
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "squads")

    private val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java, emptySet(),
            "event")

    private val listOfSquadAdapter: JsonAdapter<kotlin.collections.List<Squad>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Squad::class.java),
            emptySet(), "squads")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SquadsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SquadsResponse {
        var event: Event? = null
        var squads: List<Squad>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                    "event", reader)
            // Each element is parsed by the adapter Moshi resolves for Squad, so one bad element
            // makes the whole response fail.
            1 -> squads = listOfSquadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("squads",
                    "squads", reader)
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Example: the input {"event":{...}} with no squads key reaches this point with squads
        // still null, and it throws a missing-property error naming squads.
        return SquadsResponse(
            event = event ?: throw Util.missingProperty("event", "event", reader),
        squads = squads ?: throw Util.missingProperty("squads", "squads", reader)
        )
      }

    override fun toJson(writer: JsonWriter, value: SquadsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value.event)
        writer.name("squads")
        listOfSquadAdapter.toJson(writer, value.squads)
        writer.endObject()
    }
}
