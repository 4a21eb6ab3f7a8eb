/*
 * Converts an EventStatus to and from a JSON object keyed "eventStatusID" and "eventStatusName",
 * using one Long adapter and one String adapter. Unlike the standings adapters, it requires both
 * fields: parsing fails if either key is missing or holds null. Unknown keys are skipped.
 */
package com.pl.library.cms.rugby.data.models.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("eventStatusID", "eventStatusName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(EventStatus)"

    override fun fromJson(reader: JsonReader): EventStatus {
        // Locals start null so that, after the loop, a null still means the key never appeared.
        var id: Long? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, e.g. {"eventStatusID":null}, throws at once and never
                // reaches the missing-key check.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "eventStatusID", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "eventStatusName", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"eventStatusID":3} the loop ends with description still null, so construction
        // throws missingProperty for eventStatusName.
        return EventStatus(
            id = id ?: throw Util.missingProperty("id", "eventStatusID", reader),
            description = description ?: throw Util.missingProperty("description", "eventStatusName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventStatusID")
        longAdapter.toJson(writer, value.id)
        writer.name("eventStatusName")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
