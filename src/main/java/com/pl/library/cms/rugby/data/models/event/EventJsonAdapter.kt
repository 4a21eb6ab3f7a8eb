/*
 * Converts Event objects to and from JSON with Moshi. Reading walks the object's keys and hands
 * each known key to an adapter for its type, built once in the constructor. It records in a bit
 * mask which keys appeared and skips unknown keys. The values and the mask then go to Event's
 * synthetic defaults constructor, which is found by reflection and cached, so keys that are absent
 * take the data class defaults. Writing emits all twelve keys in a fixed order through the same
 * adapters.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.Time
import com.pl.library.cms.rugby.data.models.player.ImpactPlayer
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event>() {
  /**
   * Key order here fixes the indices that selectName returns: id is 0 and teamPerformances is 11,
   * matching both the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "sport",
      "start", "end", "abbr", "winningTeam", "eventStatus", "seriesId", "rankingsWeight",
      "impactPlayers", "teamPerformances")

  /**
   * Non-nullable String adapter used only for id; the other string keys share
   * nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(),
      "start")

  private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter(Team::class.java, emptySet(),
      "winningTeam")

  private val nullableEventStatusAdapter: JsonAdapter<EventStatus?> =
      moshi.adapter(EventStatus::class.java, emptySet(), "eventStatus")

  /**
   * javaObjectType asks for the boxed Integer so that a JSON null can be held.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rankingsWeight")

  /**
   * The collection is requested as a parameterized type so Moshi chooses an element adapter for
   * ImpactPlayer, and likewise below for TeamPerformance.
   */
  private val nullableCollectionOfImpactPlayerAdapter: JsonAdapter<Collection<ImpactPlayer>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, ImpactPlayer::class.java),
      emptySet(), "impactPlayers")

  private val nullableCollectionOfTeamPerformanceAdapter: JsonAdapter<Collection<TeamPerformance>?>
      = moshi.adapter(Types.newParameterizedType(Collection::class.java,
      TeamPerformance::class.java), emptySet(), "teamPerformances")

  /**
   * Caches the constructor found by reflection; volatile makes a stored value visible to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Event>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')') }

  override fun fromJson(reader: JsonReader): Event {
    var id: String? = null
    var label: String? = null
    var sport: String? = null
    var start: Time? = null
    var end: Time? = null
    var abbr: String? = null
    var winningTeam: Team? = null
    var eventStatus: EventStatus? = null
    var seriesId: String? = null
    var rankingsWeight: Int? = null
    var impactPlayers: Collection<ImpactPlayer>? = null
    var teamPerformances: Collection<TeamPerformance>? = null
    // Every bit starts set, meaning use the default, and reading a key clears its bit, so bit n
    // matches options index n. For example, JSON with only id and sport clears bits 0 and 2,
    // giving 0xfffffffa, and the other ten properties take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id throws; a missing id leaves bit 0 set, so the constructor supplies
          // the empty-string default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is an explicit null, so label then becomes null
          // rather than the empty-string default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sport = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          start = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          end = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          abbr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          winningTeam = nullableTeamAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          eventStatus = nullableEventStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          seriesId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // rankingsWeight is -1 only when the key is absent; a null that is present stays null.
          rankingsWeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          impactPlayers = nullableCollectionOfImpactPlayerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          teamPerformances = nullableCollectionOfTeamPerformanceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (cached)
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Event> = this.constructorRef ?:
        Event::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Time::class.java, Time::class.java, String::class.java,
        Team::class.java, EventStatus::class.java, String::class.java, Int::class.javaObjectType,
        Collection::class.java, Collection::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }
    // Arguments follow the constructor's declared order: the twelve property values, then the
    // mask, then null for the marker parameter. A null in a position whose bit is still set is
    // replaced by that property's default.
    return localConstructor.newInstance(
      id,
      label,
      sport,
      start,
      end,
      abbr,
      winningTeam,
      eventStatus,
      seriesId,
      rankingsWeight,
      impactPlayers,
      teamPerformances,
      mask0,
      null
    )
  }

  /**
   * Every key is written even when its value is null; whether the null entries reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("sport")
    nullableStringAdapter.toJson(writer, value_.sport)
    writer.name("start")
    nullableTimeAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableTimeAdapter.toJson(writer, value_.end)
    writer.name("abbr")
    nullableStringAdapter.toJson(writer, value_.abbr)
    writer.name("winningTeam")
    nullableTeamAdapter.toJson(writer, value_.winningTeam)
    writer.name("eventStatus")
    nullableEventStatusAdapter.toJson(writer, value_.eventStatus)
    writer.name("seriesId")
    nullableStringAdapter.toJson(writer, value_.seriesId)
    writer.name("rankingsWeight")
    nullableIntAdapter.toJson(writer, value_.rankingsWeight)
    writer.name("impactPlayers")
    nullableCollectionOfImpactPlayerAdapter.toJson(writer, value_.impactPlayers)
    writer.name("teamPerformances")
    nullableCollectionOfTeamPerformanceAdapter.toJson(writer, value_.teamPerformances)
    writer.endObject()
  }
}
