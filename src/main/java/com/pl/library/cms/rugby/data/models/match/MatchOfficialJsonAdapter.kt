/*
 * Reads and writes MatchOfficial as a JSON object with the keys "official" and "position". The
 * Player value goes through the adapter Moshi supplies for Player, and the role goes through a
 * String adapter. Unknown keys are skipped, and a missing key leaves its property null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.player.Player
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED ADAPTER FOR [MatchOfficial]
 */
class MatchOfficialJsonAdapter(moshi: Moshi) : JsonAdapter<MatchOfficial>() {
    /**
     * Index 0 is "official" and index 1 is "position", matching the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("official", "position")

    private val nullablePlayerAdapter: JsonAdapter<Player?> =
        moshi.adapter(Player::class.java, emptySet(), "official")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "position")

    override fun fromJson(reader: JsonReader): MatchOfficial {
        var official: Player? = null
        var position: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence in the
                // object wins.
                0 -> official = nullablePlayerAdapter.fromJson(reader)
                1 -> position = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MatchOfficial(official, position)
    }

    /**
     * Always writes both keys, official first; a null MatchOfficial throws NullPointerException,
     * so callers that need null support must wrap this adapter with nullSafe().
     */
    @Suppress("NullableBooleanElvis")
    override fun toJson(writer: JsonWriter, value: MatchOfficial?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("official")
        nullablePlayerAdapter.toJson(
            writer,
            value.official
        )
        writer.name("position")
        nullableStringAdapter.toJson(
            writer,
            value.position
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is 21 characters for "GeneratedJsonAdapter(", 13 for "MatchOfficial" and 1 for ")".
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("MatchOfficial").append(')')
        }
    }
}
