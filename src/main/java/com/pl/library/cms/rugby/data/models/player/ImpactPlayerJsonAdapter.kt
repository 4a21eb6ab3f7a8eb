/*
 * Converts ImpactPlayer objects to and from JSON objects with eleven named keys through Moshi.
 * fromJson matches each key to an index in options and reads its value with one of three delegate
 * adapters. It records in a bit mask which keys appeared. It then builds the object through a
 * reflected constructor that also takes the mask, so keys missing from the JSON get the class's
 * own defaults. toJson writes the same keys in the same order. The reflected constructor is looked
 * up on the first read and kept in constructorRef for later calls.
 */
package com.pl.library.cms.rugby.data.models.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ImpactPlayerJsonAdapter(moshi: Moshi) : JsonAdapter<ImpactPlayer>() {
  /**
   * The order of these names fixes the index that selectName returns, and the when branches and
   * mask bit positions in fromJson depend on it, so reordering one without the other assigns
   * values to the wrong properties.
   */
  private val options =
    JsonReader.Options.of(
      "position",
      "personId",
      "personName",
      "teamId",
      "teamName",
      "teamCode",
      "tackles",
      "breaks",
      "offloads",
      "carries",
      "total"
    )

  /**
   * One delegate serves every Int? property and another every String? property; only personId uses
   * the non-null String adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "position")
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "personId")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "personName")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads reading at
   * once may both look it up, and either stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<ImpactPlayer>? = null

  override fun toString() = "GeneratedJsonAdapter(ImpactPlayer)"

  override fun fromJson(reader: JsonReader): ImpactPlayer {
    // A set bit means the property was absent, so ImpactPlayer's default value is used.
    var mask0 = -1
    reader.beginObject()
    var position: Int? = null
    var personId: String? = null
    var personName: String? = null
    var teamId: String? = null
    var teamName: String? = null
    var teamCode: String? = null
    var tackles: Int? = null
    var breaks: Int? = null
    var offloads: Int? = null
    var carries: Int? = null
    var total: Int? = null
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their value; a key that appears twice
      // is read again and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          position = nullableIntAdapter.fromJson(reader)
          // Example: if only position and tackles appear, bits 0 and 6 are cleared, so mask0 goes
          // from -1 to -2 and then to -66.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null here throws through Util.unexpectedNull, unlike every other key, whose
          // adapter accepts null.
          personId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("personId", "personId", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          personName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          teamId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          teamName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          teamCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          tackles = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          breaks = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          offloads = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          carries = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types follow the eleven properties in order, then the primitive Int mask and
    // the marker type; the call below passes null for the marker.
    val localConstructor: Constructor<ImpactPlayer> = this.constructorRef
      ?: ImpactPlayer::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    return localConstructor.newInstance(
      position, personId, personName, teamId, teamName, teamCode, tackles, breaks, offloads,
      carries, total, mask0, null
    )
  }

  override fun toJson(writer: JsonWriter, player: ImpactPlayer?) {
    // Null input is refused; callers that need to write nulls wrap this adapter with nullSafe().
    if (player == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("position")
    nullableIntAdapter.toJson(writer, player.position)
    writer.name("personId")
    stringAdapter.toJson(writer, player.personId)
    writer.name("personName")
    nullableStringAdapter.toJson(writer, player.personName)
    writer.name("teamId")
    nullableStringAdapter.toJson(writer, player.teamId)
    writer.name("teamName")
    nullableStringAdapter.toJson(writer, player.teamName)
    writer.name("teamCode")
    nullableStringAdapter.toJson(writer, player.teamCode)
    writer.name("tackles")
    nullableIntAdapter.toJson(writer, player.tackles)
    writer.name("breaks")
    nullableIntAdapter.toJson(writer, player.breaks)
    writer.name("offloads")
    nullableIntAdapter.toJson(writer, player.offloads)
    writer.name("carries")
    nullableIntAdapter.toJson(writer, player.carries)
    writer.name("total")
    nullableIntAdapter.toJson(writer, player.total)
    writer.endObject()
  }
}
