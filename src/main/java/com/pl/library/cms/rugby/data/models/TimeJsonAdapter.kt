/*
 * Converts Time to and from a JSON object keyed millis, gmtOffset and label. fromJson accepts the
 * keys in any order and sends each through a boxed Long, boxed Int or String adapter taken from
 * Moshi. Values start as null and are filled in as their keys appear, then passed together to the
 * constructor. toJson writes the three keys in a fixed order.
 */
package com.pl.library.cms.rugby.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Time>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("millis", "gmtOffset", "label")

    /**
     * javaObjectType requests java.lang.Long rather than primitive long, so the adapter's type
     * admits null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "millis")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gmtOffset")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    override fun toString(): String {
        // 26 is 21 characters of prefix plus 4 for Time plus 1 for the closing parenthesis.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Time").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Time {
        reader.beginObject()
        var millis: Long? = null
        var gmtOffset: Int? = null
        var label: String? = null
        while (reader.hasNext()) {
            // Indices follow the options table; -1 marks an unknown key, whose name and value are
            // both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    millis = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    gmtOffset = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    label = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Time(
                millis = millis,
                gmtOffset = gmtOffset,
                label = label
        )
    }

    override fun toJson(writer: JsonWriter, value: Time?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; a null passes through the nullable
        // adapter.
        writer.beginObject()
        writer.name("millis")
        nullableLongAdapter.toJson(writer, value.millis)
        writer.name("gmtOffset")
        nullableIntAdapter.toJson(writer, value.gmtOffset)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
