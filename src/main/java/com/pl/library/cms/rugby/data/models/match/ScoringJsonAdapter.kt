/*
 * Converts Scoring to and from a JSON object whose four keys each hold a list of TimelineEvent.
 * One adapter for List<TimelineEvent>, obtained from Moshi, serves all four properties, so
 * fromJson and toJson differ only in which key maps to which property. Every property is nullable,
 * so a missing key produces null without an error.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScoringJsonAdapter(moshi: Moshi) : JsonAdapter<Scoring>() {
    /**
     * The index returned by selectName picks the branch in fromJson, so Con, Pen, Try and DG must
     * stay in the order of branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Con", "Pen", "Try", "DG")
    /**
     * Looked up once with the field name cons, but also reused for pens, tries and dropGoals.
     */
    private val nullableListOfNullableTimelineEventAdapter: JsonAdapter<List<TimelineEvent?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TimelineEvent::class.java), emptySet(), "cons")

    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(").append("Scoring").append(')') }
    }

    override fun fromJson(reader: JsonReader): Scoring {
        var cons: List<TimelineEvent?>? = null
        var pens: List<TimelineEvent?>? = null
        var tries: List<TimelineEvent?>? = null
        var dropGoals: List<TimelineEvent?>? = null
        reader.beginObject()
        // A key that appears twice overwrites the earlier list, and an unknown key is skipped
        // together with its whole value, including any nested arrays or objects.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cons = nullableListOfNullableTimelineEventAdapter.fromJson(reader)
                1 -> pens = nullableListOfNullableTimelineEventAdapter.fromJson(reader)
                2 -> tries = nullableListOfNullableTimelineEventAdapter.fromJson(reader)
                3 -> dropGoals = nullableListOfNullableTimelineEventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Scoring(
            cons = cons,
            pens = pens,
            tries = tries,
            dropGoals = dropGoals
        )
    }

    override fun toJson(writer: JsonWriter, value: Scoring?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Con")
        nullableListOfNullableTimelineEventAdapter.toJson(writer, value.cons)
        writer.name("Pen")
        nullableListOfNullableTimelineEventAdapter.toJson(writer, value.pens)
        writer.name("Try")
        nullableListOfNullableTimelineEventAdapter.toJson(writer, value.tries)
        writer.name("DG")
        nullableListOfNullableTimelineEventAdapter.toJson(writer, value.dropGoals)
        writer.endObject()
    }
}
