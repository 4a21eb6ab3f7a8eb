/*
 * Converts StandingsTable to and from a JSON object with four optional keys using Moshi. The field
 * adapters are built once from the given Moshi instance and are shared by reading and writing, and
 * both string fields use the same adapter. Reading matches keys by their position in the options
 * list, skips unknown keys and leaves missing keys null. Writing passes every field, null or not,
 * to its adapter in a fixed order.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StandingsTableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StandingsTable>() {
    /**
     * The order here matters because selectName returns the index in this list, so positions 0 to
     * 3 must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastGenerated", "label",
        "shortLabel", "entries")

    private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java,
        emptySet(), "lastGenerated")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")

    /**
     * The List type is parameterized so that each array element is decoded as a
     * StandingsTableEntry.
     */
    private val nullableListOfNullableStandingsTableEntryAdapter: JsonAdapter<List<StandingsTableEntry>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        StandingsTableEntry::class.java), emptySet(), "entries")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StandingsTable").append(')')
    }

    override fun fromJson(reader: JsonReader): StandingsTable {
        var lastGenerated1: Time? = null
        var label1: String? = null
        var shortLabel1: String? = null
        var entries1: List<StandingsTableEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a name is not in options, selectName returns -1, and skipName then skipValue
            // drop the key and its value, so an extra key such as "rank" is ignored.
            when (reader.selectName(options)) {
                0 -> lastGenerated1 = nullableTimeAdapter.fromJson(reader)
                1 -> label1 = nullableStringAdapter.fromJson(reader)
                2 -> shortLabel1 = nullableStringAdapter.fromJson(reader)
                3 -> entries1 = nullableListOfNullableStandingsTableEntryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON stay null here, and a repeated key keeps the last value read.
        return StandingsTable(
            lastGenerated = lastGenerated1,
            label = label1,
            shortLabel = shortLabel1,
            entries = entries1
        )
    }

    override fun toJson(writer: JsonWriter, value: StandingsTable?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastGenerated")
        nullableTimeAdapter.toJson(writer, value.lastGenerated)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("shortLabel")
        nullableStringAdapter.toJson(writer, value.shortLabel)
        writer.name("entries")
        nullableListOfNullableStandingsTableEntryAdapter.toJson(writer, value.entries)
        writer.endObject()
    }
}
