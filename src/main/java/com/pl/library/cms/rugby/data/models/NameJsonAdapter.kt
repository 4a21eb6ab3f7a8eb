/*
 * Converts Name to and from a JSON object with the keys initials, first, last and display,
 * streaming through Moshi's JsonReader and JsonWriter. Strings go through one shared String
 * adapter. The nested first and last objects go through a NameDetails adapter obtained from the
 * same Moshi instance.
 */
package com.pl.library.cms.rugby.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Name>() {

    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("initials", "first", "last", "display")

    /**
     * This single adapter serves both initials and display.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "initials")

    private val nullableNameDetailsAdapter: JsonAdapter<Name.NameDetails?> =
            moshi.adapter(Name.NameDetails::class.java, emptySet(), "first")

    override fun toString(): String {
        // Capacity 26 is the exact label length: 21 for the prefix, 4 for Name and 1 for the
        // parenthesis.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Name").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Name {
        reader.beginObject()
        var initials: String? = null
        var first: Name.NameDetails? = null
        var last: Name.NameDetails? = null
        var display: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. A repeated key
            // overwrites the earlier value, and a missing key leaves null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    initials = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    first = nullableNameDetailsAdapter.fromJson(reader)
                }
                2 -> {
                    last = nullableNameDetailsAdapter.fromJson(reader)
                }
                3 -> {
                    display = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Name(
                initials = initials,
                first = first,
                last = last,
                display = display
        )
    }

    override fun toJson(writer: JsonWriter, value: Name?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written each time, and a null field passes through its nullable
        // adapter as a JSON null.
        writer.beginObject()
        writer.name("initials")
        nullableStringAdapter.toJson(writer, value.initials)
        writer.name("first")
        nullableNameDetailsAdapter.toJson(writer, value.first)
        writer.name("last")
        nullableNameDetailsAdapter.toJson(writer, value.last)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value.display)
        writer.endObject()
    }
}
