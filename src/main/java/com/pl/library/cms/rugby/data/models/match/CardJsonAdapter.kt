/*
 * Converts Card to and from a JSON object with a single playerId key. The string value goes
 * through a nullable String adapter that Moshi supplies at construction.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardJsonAdapter: JsonAdapter<Card> {

    private val options: JsonReader.Options = JsonReader.Options.of("playerId")

    private val nullableStringAdapter: JsonAdapter<String?>

    override fun toString(): String =
        "GeneratedJsonAdapter(${ "Card" })"

    /**
     * Unknown keys are skipped. A missing or null playerId gives a Card whose playerId is null, so
     * {"x":1} reads as Card(null).
     */
    override fun fromJson(reader: JsonReader): Card {
        var playerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Card(playerId = playerId)
    }

    override fun toJson(writer: JsonWriter, value: Card?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // playerId is always written, as JSON null when absent, so the output never omits the key.
        writer.name("playerId")
        nullableStringAdapter.toJson(writer, value.playerId)
        writer.endObject()
    }

    constructor(moshi: Moshi) : super() {
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "playerId")
    }
}
