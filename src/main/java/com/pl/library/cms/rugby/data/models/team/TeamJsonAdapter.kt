/*
 * Converts a Team to and from a JSON object keyed id, name and abbreviation. fromJson records in a
 * bit mask which keys appeared. It then builds the Team through Kotlin's defaults constructor,
 * which is found by reflection once and cached in constructorRef, so absent keys take the data
 * class defaults. toJson writes all three fields in fixed order.
 */
package com.pl.library.cms.rugby.data.models.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamJsonAdapter(moshi: Moshi) : JsonAdapter<Team>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "abbreviation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others. Two threads
     * racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Team>? = null

    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Team").append(')')
        }

    override fun fromJson(reader: JsonReader): Team {
        var id: String? = null
        var name: String? = null
        var abbreviation: String? = null
        // Each set bit marks a parameter that should take its default: bit 0 for id, bit 1 for
        // name, bit 2 for abbreviation. Reading a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id is rejected here, whereas a missing id key
                    // falls back to its default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    abbreviation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<Team> = this.constructorRef ?: Team::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // For example, {"name":"Lions"} leaves mask0 at 0xfffffffd, so bits 0 and 2 stay set. The
        // constructor then gives id "" and abbreviation null while keeping the name. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            name,
            abbreviation,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Team?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value.abbreviation)
        writer.endObject()
    }
}
