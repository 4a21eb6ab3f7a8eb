/*
 * Converts EventPhase to and from a JSON object with type and subType, both required strings. One
 * shared String adapter serves both keys, and unknown keys are skipped.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventPhaseJsonAdapter: JsonAdapter<EventPhase> {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "subType")

    private val stringAdapter: JsonAdapter<String>

    override fun toString(): String =
        "GeneratedJsonAdapter(${ "EventPhase" })"

    override fun fromJson(reader: JsonReader): EventPhase {
        var type: String? = null
        var subType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws unexpectedNull immediately, naming the
                // property and the reader's path.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType", "subType", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the object ends, so {"subType":"x"} consumes the whole
        // object and then throws missingProperty for type.
        return EventPhase(type = type ?: throw Util.missingProperty("type", "type", reader), subType =
                subType ?: throw Util.missingProperty("subType", "subType", reader))
    }

    override fun toJson(writer: JsonWriter, value: EventPhase?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, type first. Both fields are non-null, so the writer emits
        // no nulls here.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("subType")
        stringAdapter.toJson(writer, value.subType)
        writer.endObject()
    }

    constructor(moshi: Moshi) : super() {
        // This adapter is requested under the name type but is also used for subType.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
    }
}
