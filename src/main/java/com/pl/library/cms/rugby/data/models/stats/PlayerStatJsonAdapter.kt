/*
 * Reads and writes PlayerStat as a JSON object, delegating value, team and player to adapters that
 * Moshi provides at construction. Every field is optional: fromJson leaves absent keys null,
 * accepts explicit nulls and skips unknown names, so {} yields PlayerStat(null, null, null).
 * toJson writes the three names in one fixed order.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.pl.library.cms.rugby.data.models.player.Player
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayerStatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerStat>() {

    /**
     * Indexes 0, 1 and 2 map to value, team and player in fromJson's when; -1 marks a name that is
     * not recognised.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "team", "player")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Team and Player are handled by whatever adapters this Moshi instance resolves for those
     * classes.
     */
    private val nullableTeamAdapter: JsonAdapter<Team?> =
        moshi.adapter(Team::class.java, emptySet(), "team")

    private val nullablePlayerAdapter: JsonAdapter<Player?> =
        moshi.adapter(Player::class.java, emptySet(), "player")

    override fun fromJson(reader: JsonReader): PlayerStat {
        reader.beginObject()
        var value: String? = null
        var team: Team? = null
        var player: Player? = null

        // A repeated key overwrites the earlier value, so {"value":"1","value":"2"} ends with "2".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = nullableStringAdapter.fromJson(reader)
                1 -> team = nullableTeamAdapter.fromJson(reader)
                2 -> player = nullablePlayerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PlayerStat(
            value = value,
            team = team,
            player = player
        )
    }

    /**
     * A null stat throws here instead of becoming JSON null; wrap the adapter in nullSafe() to
     * allow that.
     */
    override fun toJson(writer: JsonWriter, stat: PlayerStat?) {
        if (stat == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, stat.value)
        writer.name("team")
        nullableTeamAdapter.toJson(writer, stat.team)
        writer.name("player")
        nullablePlayerAdapter.toJson(writer, stat.player)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayerStat)"
}
