/*
 * Converts TeamNaming to and from a JSON object with Moshi. Both time fields go through one Time
 * adapter and both text fields through one String adapter. fromJson accepts fields in any order,
 * skips unknown names, and requires all four to be present and non-null. toJson writes from,
 * until, name and abbr in that order.
 */
package com.pl.library.cms.rugby.data.models.player

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TeamNamingJsonAdapter(moshi: Moshi) : JsonAdapter<TeamNaming>() {
    /**
     * selectName maps names to indexes here: 0 from, 1 until, 2 name, 3 abbr, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("from", "until", "name", "abbr")

    /**
     * Shared by from and until; how a Time looks in JSON depends on the adapter Moshi resolves for
     * Time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        moshi.adapter(Time::class.java, emptySet(), "from")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TeamNaming").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamNaming {
        var from: Time? = null
        var until: Time? = null
        var name: String? = null
        var abbr: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null, e.g. "from": null, throws unexpectedNull immediately rather than at
                // the end of the object.
                0 -> from = timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> until = timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("until", "until", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> abbr = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("abbr", "abbr", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing fields are reported in parameter order, so if both name and abbr are absent the
        // error names name.
        reader.endObject()
        return TeamNaming(
                from = from ?: throw Util.missingProperty("from", "from", reader),
                until = until ?: throw Util.missingProperty("until", "until", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                abbr = abbr ?: throw Util.missingProperty("abbr", "abbr", reader)
        )
    }

    /**
     * TeamDetailJsonAdapter never reaches this throw, because it always passes a non-null naming.
     */
    override fun toJson(writer: JsonWriter, value_: TeamNaming?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        timeAdapter.toJson(writer, value_.from)
        writer.name("until")
        timeAdapter.toJson(writer, value_.until)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("abbr")
        stringAdapter.toJson(writer, value_.abbr)
        writer.endObject()
    }
}
