/*
 * Converts EventScheduleResponse to and from JSON with Moshi. It delegates the event to whatever
 * adapter Moshi supplies for Event and the matches to an adapter for a Collection of Match. Unlike
 * the Event adapter, it needs no mask or reflection, since neither property has a default.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.match.Match
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventScheduleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventScheduleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "matches")

  private val nullableEventAdapter: JsonAdapter<Event?> = moshi.adapter(Event::class.java,
      emptySet(), "event")

  private val nullableCollectionOfMatchAdapter: JsonAdapter<Collection<Match>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Match::class.java),
      emptySet(), "matches")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EventScheduleResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventScheduleResponse {
    var event: Event? = null
    var matches: Collection<Match>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is event and 1 is matches, following the options order; -1 marks a key that is not
      // listed.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> event = nullableEventAdapter.fromJson(reader)
        1 -> matches = nullableCollectionOfMatchAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The constructor is called directly, so a key that is absent and a key that is explicitly
    // null both give a null property.
    return EventScheduleResponse(
      event = event,
      matches = matches
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventScheduleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written whether or not their values are null.
    writer.beginObject()
    writer.name("event")
    nullableEventAdapter.toJson(writer, value_.event)
    writer.name("matches")
    nullableCollectionOfMatchAdapter.toJson(writer, value_.matches)
    writer.endObject()
  }
}
