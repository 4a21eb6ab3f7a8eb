/*
 * Reads and writes Name.NameDetails as a JSON object with the keys known and official, using one
 * nullable String adapter for both values.
 */
package com.pl.library.cms.rugby.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Name_NameDetailsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Name.NameDetails>() {

    /**
     * Index 0 is known and 1 is official, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("known", "official")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "known")

    override fun toString(): String {
        // 38 is the exact label length: a 21-character prefix, 16 for Name.NameDetails and 1 for
        // the closing parenthesis.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("Name.NameDetails").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Name.NameDetails {
        reader.beginObject()
        var known: String? = null
        var official: String? = null
        while (reader.hasNext()) {
            // A key outside the table yields -1 and is skipped with its value, so extra fields are
            // ignored; absent keys stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    known = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    official = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Name.NameDetails(
                known = known,
                official = official
        )
    }

    override fun toJson(writer: JsonWriter, value: Name.NameDetails?) {
        // A null NameDetails is refused here rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("known")
        nullableStringAdapter.toJson(writer, value.known)
        writer.name("official")
        nullableStringAdapter.toJson(writer, value.official)
        writer.endObject()
    }
}
