/*
 * Reads and writes Ranking as JSON with Moshi, so that keys missing from the input keep the data
 * class defaults. While reading, fromJson clears one bit in a mask for each of the seven keys it
 * sees. It then passes that mask to Ranking's Kotlin defaults constructor, found by reflection,
 * which fills in the default for every bit still set. pos and previousPos reject JSON null, while
 * the other five accept it. The constructor lookup is cached in a volatile field that all calls
 * share.
 */
package com.pl.library.cms.rugby.data.models.ranking

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingJsonAdapter(moshi: Moshi) : JsonAdapter<Ranking>() {
  /**
   * A name's index in this list is also the bit that fromJson clears in mask0, so pos is bit 0
   * (value 1) and league is bit 6 (value 64).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pos", "previousPos", "matches",
      "pts", "previousPts", "team", "league")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "pos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "previousPos")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "matches")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "pts")

  private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter<Team?>(Team::class.java,
      emptySet(), "team")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "league")

  /**
   * Set on the first fromJson call. Because the field is volatile, other threads see the stored
   * reference, and two threads racing here just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Ranking>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Ranking").append(')') }

  override fun fromJson(reader: JsonReader): Ranking {
    // 0 is only a placeholder. If the key is absent, its mask bit stays set and the constructor
    // puts -1 in its place.
    var pos: Long = 0
    var previousPos: Int = 0
    reader.beginObject()
    // One set bit per property, and a set bit tells the constructor to use that property's
    // default. For example, JSON holding only pos and team clears bits 0 and 5, which leaves
    // 0b1011110, or 94.
    var mask0 = 0b1111111
    var matches: Int? = null
    var pts: Float? = null
    var previousPts: Float? = null
    var team: Team? = null
    var league: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pos = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          previousPos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousPos",
              "previousPos", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // An explicit JSON null also clears the bit, so Ranking gets null here rather than the
          // -1 default.
          matches = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pts = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          previousPts = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          team = nullableTeamAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          league = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<Ranking>? = constructorRef
    if (localConstructor == null) {
      // These parameter types must match the defaults constructor exactly: the seven property
      // types, then the int mask and the marker. Int? appears as the boxed Integer class.
      localConstructor = Ranking::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Integer::class.java, Float::class.javaObjectType,
          Float::class.javaObjectType, Team::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The arguments follow the same order as the constructor lookup, and the marker slot is passed
    // as null.
    return localConstructor.newInstance(pos, previousPos, matches, pts, previousPts, team, league,
        mask0, null/* DefaultConstructorMarker */)
  }

  /**
   * A null Ranking throws. Its nullable properties are handed to the nullable adapters, which
   * handle null themselves.
   */
  override fun toJson(writer: JsonWriter, value: Ranking?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pos")
    longAdapter.toJson(writer, value.pos)
    writer.name("previousPos")
    intAdapter.toJson(writer, value.previousPos)
    writer.name("matches")
    nullableIntAdapter.toJson(writer, value.matches)
    writer.name("pts")
    nullableFloatAdapter.toJson(writer, value.pts)
    writer.name("previousPts")
    nullableFloatAdapter.toJson(writer, value.previousPts)
    writer.name("team")
    nullableTeamAdapter.toJson(writer, value.team)
    writer.name("league")
    nullableStringAdapter.toJson(writer, value.league)
    writer.endObject()
  }
}
