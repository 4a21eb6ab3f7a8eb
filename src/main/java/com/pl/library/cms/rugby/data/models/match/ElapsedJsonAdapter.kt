/*
 * Reads and writes Elapsed as a JSON object with label and secs, both required. The reader
 * collects each value into a nullable local and builds Elapsed only after the object is closed,
 * throwing if either key never appeared.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ElapsedJsonAdapter: JsonAdapter<Elapsed> {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "secs")

    private val stringAdapter: JsonAdapter<String>

    private val longAdapter: JsonAdapter<Long>

    override fun toString(): String =
        "GeneratedJsonAdapter(${ "Elapsed" })"

    override fun fromJson(reader: JsonReader): Elapsed {
        var label: String? = null
        var secs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, unlike Card's optional
                // field, so {"label":null} throws before secs is read.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)

                1 -> secs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secs", "secs", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared triggers missingProperty instead, so {"label":"HT"} throws for
        // secs once the object ends.
        return Elapsed(label = label ?: throw Util.missingProperty("label", "label", reader), secs =
                secs ?: throw Util.missingProperty("secs", "secs", reader))
    }

    override fun toJson(writer: JsonWriter, value: Elapsed?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("secs")
        longAdapter.toJson(writer, value.secs)
        writer.endObject()
    }

    constructor(moshi: Moshi) : super() {
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "label")
        // secs uses the primitive long adapter because the field is non-null. A value such as 12.5
        // is not a whole long, so reading it fails.
        this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "secs")
    }
}
