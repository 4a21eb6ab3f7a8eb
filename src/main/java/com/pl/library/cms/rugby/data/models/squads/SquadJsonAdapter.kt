/*
 * Converts Squad to and from JSON with Moshi, handing each field to an adapter that is fetched
 * once from the Moshi instance at construction. fromJson reads keys in any order into local
 * variables, then builds the Squad after the object closes. toJson writes team, players and
 * management in that fixed order.
 */
package com.pl.library.cms.rugby.data.models.squads

import com.pl.library.cms.rugby.data.models.player.Player
import com.pl.library.cms.rugby.data.models.player.SquadPlayer
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SquadJsonAdapter(moshi: Moshi) : JsonAdapter<Squad>() {
    /**
     * Each name's position here is the index selectName returns for it, so the when branches 0, 1
     * and 2 depend on this order. Unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("team", "players",
            "management")

    private val teamAdapter: JsonAdapter<Team> = moshi.adapter(Team::class.java, emptySet(),
            "team")

    private val nullableListOfSquadPlayerAdapter: JsonAdapter<kotlin.collections.List<SquadPlayer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SquadPlayer::class.java),
            emptySet(), "players")

    private val nullableListOfPlayerAdapter: JsonAdapter<kotlin.collections.List<Player>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Player::class.java),
            emptySet(), "management")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Squad").append(')')
    }

    override fun fromJson(reader: JsonReader): Squad {
        var team: Team? = null
        var players: List<SquadPlayer>? = null
        var management: List<Player>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // An explicit JSON null for team fails right away, while a missing team key is only
            // caught after the object ends.
            0 ->
                team = teamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("team", "team",
                        reader)
            // Null or missing lists stay null. A key repeated in the input overwrites the earlier
            // value.
            1 -> players = nullableListOfSquadPlayerAdapter.fromJson(reader)
            2 -> management = nullableListOfPlayerAdapter.fromJson(reader)
            -1 -> {
              // Skipping both the name and the value lets the loop move past fields that Squad
              // does not model.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return Squad(
            team = team ?: throw Util.missingProperty("team", "team", reader),
        players = players,
        management = management
        )
      }

    override fun toJson(writer: JsonWriter, value: Squad?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team")
        teamAdapter.toJson(writer, value.team)
        writer.name("players")
        nullableListOfSquadPlayerAdapter.toJson(writer, value.players)
        writer.name("management")
        nullableListOfPlayerAdapter.toJson(writer, value.management)
        writer.endObject()
    }
}
