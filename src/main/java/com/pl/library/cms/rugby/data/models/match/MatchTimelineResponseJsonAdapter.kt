/*
 * Reads and writes MatchTimelineResponse JSON through Moshi, passing the match object and the
 * event list to adapters resolved once in the constructor. Both fields are required. fromJson
 * fails on an explicit null as soon as the key is read, and on an absent key once the object
 * closes. A response is built only when both keys were present and non-null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchTimelineResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchTimelineResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("match", "timeline")

    private val matchAdapter: JsonAdapter<Match> = moshi.adapter(Match::class.java, emptySet(),
        "match")

    /**
     * The adapter is looked up by the parameterized type List<TimelineEvent>, so each element goes
     * through Moshi's TimelineEvent adapter.
     */
    private val listOfTimelineEventAdapter: JsonAdapter<List<TimelineEvent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TimelineEvent::class.java),
            emptySet(), "timeline")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MatchTimelineResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MatchTimelineResponse {
        // These nullable locals record whether each key has been seen; a null left after the loop
        // means the key was missing.
        var match: Match? = null
        var timeline: List<TimelineEvent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for match throws Util.unexpectedNull here, before the rest of
                    // the object is read.
                    match = matchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("match",
                        "match", reader)
                }
                1 -> {
                    timeline = listOfTimelineEventAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timeline", "timeline", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here through Util.missingProperty; for example, an object
        // holding only match fails on timeline.
        return MatchTimelineResponse(
            match = match ?: throw Util.missingProperty("match", "match", reader),
            timeline = timeline ?: throw Util.missingProperty("timeline", "timeline", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchTimelineResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("match")
        matchAdapter.toJson(writer, value_.match)
        writer.name("timeline")
        listOfTimelineEventAdapter.toJson(writer, value_.timeline)
        writer.endObject()
    }
}
