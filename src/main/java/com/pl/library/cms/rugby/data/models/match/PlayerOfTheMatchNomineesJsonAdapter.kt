/*
 * Reads and writes PlayerOfTheMatchNominees as a JSON object with the keys nominees and motm,
 * using a Moshi adapter for a list of Player and one for a single Player. Both values are
 * optional, so fromJson calls the primary constructor directly, with no default mask and no
 * reflection.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.player.Player
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlayerOfTheMatchNomineesJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerOfTheMatchNominees>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nominees", "motm")
    private val nullableListOfPlayerAdapter: JsonAdapter<List<Player>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Player::class.java), emptySet(), "nominees")
    private val nullablePlayerAdapter: JsonAdapter<Player?> = moshi.adapter(Player::class.java, emptySet(), "playerOfTheMatch")

    override fun toString(): String {
        return buildString(46) { append("GeneratedJsonAdapter(").append("PlayerOfTheMatchNominees").append(')') }
    }

    /**
     * A missing key, or one holding null, leaves that property null in the result. Unknown keys
     * are skipped, and when a key appears twice its last value is kept.
     */
    override fun fromJson(reader: JsonReader): PlayerOfTheMatchNominees {
        var nominees: List<Player>? = null
        var motm: Player? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nominees = nullableListOfPlayerAdapter.fromJson(reader)
                1 -> motm = nullablePlayerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerOfTheMatchNominees(nominees = nominees, playerOfTheMatch = motm)
    }

    /**
     * Writes both keys in a fixed order; passing a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PlayerOfTheMatchNominees?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nominees")
        nullableListOfPlayerAdapter.toJson(writer, value.nominees)
        writer.name("motm")
        nullablePlayerAdapter.toJson(writer, value.playerOfTheMatch)
        writer.endObject()
    }
}
