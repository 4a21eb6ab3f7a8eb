/*
 * Reads and writes SquadPlayer as JSON with Moshi, passing the nested player to the Player adapter
 * from the same Moshi instance and history to its own adapter. All five properties are required:
 * fromJson rejects an explicit null as soon as it is read and a missing key once the object ends,
 * then calls the constructor directly without any mask. toJson writes the five keys in the same
 * order as options.
 */
package com.pl.library.cms.rugby.data.models.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SquadPlayerJsonAdapter(moshi: Moshi) : JsonAdapter<SquadPlayer>() {
  /**
   * Index order matches the when branches in fromJson; selectName returns -1 for a key not listed
   * here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("player", "number", "position",
      "positionLabel", "history")

  private val playerAdapter: JsonAdapter<Player> = moshi.adapter(Player::class.java, emptySet(),
      "player")

  /**
   * One non-null String adapter serves number, position and positionLabel; the trailing name is
   * only the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  private val teamPlayingHistoryAdapter: JsonAdapter<TeamPlayingHistory> =
      moshi.adapter(TeamPlayingHistory::class.java, emptySet(), "history")

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(SquadPlayer)": 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SquadPlayer").append(')') }

  /**
   * Keys may come in any order and a repeated key overwrites the earlier value; nested player
   * parsing may itself throw for its own missing id or name.
   */
  override fun fromJson(reader: JsonReader): SquadPlayer {
    reader.beginObject()
    var player: Player? = null
    var number: String? = null
    var position: String? = null
    var positionLabel: String? = null
    var history: TeamPlayingHistory? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          player = playerAdapter.fromJson(reader)
          // An explicit null is rejected here with unexpectedNull; an absent key is reported later
          // with missingProperty.
          if (player == null) {
            throw Util.unexpectedNull("player", "player", reader)
          }
        }
        1 -> {
          number = stringAdapter.fromJson(reader)
          if (number == null) {
            throw Util.unexpectedNull("number", "number", reader)
          }
        }
        2 -> {
          position = stringAdapter.fromJson(reader)
          if (position == null) {
            throw Util.unexpectedNull("position", "position", reader)
          }
        }
        3 -> {
          positionLabel = stringAdapter.fromJson(reader)
          if (positionLabel == null) {
            throw Util.unexpectedNull("positionLabel", "positionLabel", reader)
          }
        }
        4 -> {
          history = teamPlayingHistoryAdapter.fromJson(reader)
          if (history == null) {
            throw Util.unexpectedNull("history", "history", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throw runs in argument order, so when several keys are absent the error names the
    // first one, e.g. player before number.
    return SquadPlayer(
        player = player ?: throw Util.missingProperty("player", "player", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        positionLabel = positionLabel ?: throw Util.missingProperty("positionLabel", "positionLabel",
            reader),
        history = history ?: throw Util.missingProperty("history", "history", reader)
    )
  }

  /**
   * Throws on a null value rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SquadPlayer?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("player")
    playerAdapter.toJson(writer, value.player)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.name("positionLabel")
    stringAdapter.toJson(writer, value.positionLabel)
    writer.name("history")
    teamPlayingHistoryAdapter.toJson(writer, value.history)
    writer.endObject()
  }
}
