/*
 * Converts Match objects to and from JSON objects with Moshi, using one delegate adapter per
 * property type that both directions reuse. Reading walks the object's keys and matches each
 * against a fixed option list. It stores each decoded value in a local and clears that key's bit
 * in a mask. The mask and the values then go to Match's defaults-aware constructor, which is
 * looked up by reflection once and cached. Writing emits all eighteen keys in the same order as
 * the option list.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.Time
import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchJsonAdapter(moshi: Moshi) : JsonAdapter<Match>() {
    /**
     * Each name's position here is the index selectName returns in fromJson and also the mask bit
     * fromJson clears for it. Reordering this list without renumbering the when branches and masks
     * would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchId", "description",
        "eventPhase", "eventPhaseId", "venue", "time", "attendance", "teams", "scores", "kc",
        "status", "clock", "outcome", "events", "sport", "competition", "weather",
        "rankingsWeight")

    /**
     * This is the non-null String adapter, used only for matchId; the last argument just names the
     * property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "matchId")

    /**
     * Shared by all six nullable String properties: description, eventPhase, status, outcome,
     * sport and competition.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "description")

    private val nullableEventPhaseAdapter: JsonAdapter<EventPhase?> =
        moshi.adapter<EventPhase?>(EventPhase::class.java, emptySet(), "eventPhaseId")

    private val nullableVenueAdapter: JsonAdapter<Venue?> = moshi.adapter<Venue?>(Venue::class.java,
        emptySet(), "venue")

    private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter<Time?>(Time::class.java,
        emptySet(), "time")

    /**
     * Uses the boxed Integer type so a JSON null can be held; shared by attendance and
     * rankingsWeight.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "attendance")

    private val nullableCollectionOfTeamAdapter: JsonAdapter<Collection<Team>?> =
        moshi.adapter<Collection<Team>?>(Types.newParameterizedType(Collection::class.java,
            Team::class.java), emptySet(), "teams")

    private val nullableCollectionOfIntAdapter: JsonAdapter<Collection<Int>?> =
        moshi.adapter<Collection<Int>?>(Types.newParameterizedType(Collection::class.java,
            Int::class.javaObjectType), emptySet(), "scores")

    /**
     * Decodes kc as a collection whose elements are collections of boxed Booleans, built as a
     * nested parameterized type.
     */
    private val nullableCollectionOfCollectionOfBooleanAdapter:
            JsonAdapter<Collection<Collection<Boolean>>> = moshi.adapter<Collection<Collection<Boolean>>>(
        Types.newParameterizedType(Collection::class.java, Types.newParameterizedType(Collection::class.java,
                Boolean::class.javaObjectType)), emptySet(), "kc")

    private val nullableElapsedAdapter: JsonAdapter<Elapsed?> =
        moshi.adapter<Elapsed?>(Elapsed::class.java, emptySet(), "clock")

    private val nullableCollectionOfEventAdapter: JsonAdapter<Collection<Event>?> =
        moshi.adapter<Collection<Event>?>(Types.newParameterizedType(Collection::class.java,
            Event::class.java), emptySet(), "events")

    private val nullableWeatherAdapter: JsonAdapter<Weather?> = moshi.adapter<Weather?>(Weather::class.java,
        emptySet(), "weather")

    @Volatile
    private var constructorRef: Constructor<Match>? = null

    /**
     * Capacity 27 is exactly the length of the text built below, so the builder never has to grow.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Match").append(')')
    }

    /**
     * Reads one JSON object into a Match, keeping the declared defaults for keys that never
     * appear, while a key that is present passes on whatever its adapter decoded.
     */
    override fun fromJson(reader: JsonReader): Match {
        reader.beginObject()
        // These locals alone cannot tell a missing key from an explicit null, which is why the
        // mask below tracks presence separately.
        var matchId: String? = null
        var description: String? = null
        var eventPhase: String? = null
        var eventPhaseId: EventPhase? = null
        var venue: Venue? = null
        var time: Time? = null
        var attendance: Int? = null
        var teams: Collection<Team>? = null
        var scores: Collection<Int>? = null
        var kc: Collection<Collection<Boolean>>? = null
        var status: String? = null
        var clock: Elapsed? = null
        var outcome: String? = null
        var events: Collection<Event>? = null
        var sport: String? = null
        var competition: String? = null
        var weather: Weather? = null
        var rankingsWeight: Int? = null
        // -1 has all 32 bits set, meaning every property starts out as use-the-default. Bit i is
        // cleared when option i is read, and bits 0 to 17 are the ones used.
        var mask = -1
        // A key that appears twice is simply decoded again and the later value wins; its bit is
        // already cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for matchId throws because the property is non-null, whereas a
                    // missing matchId key is allowed and leaves its default in place.
                    matchId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchId",
                        "matchId", reader)
                    // Each constant is -1 with one bit cleared, here bit 0. After reading only
                    // matchId and scores (bit 8, 0xfffffeff), the mask is 0xfffffefe, and the
                    // constructor applies defaults to the other sixteen properties.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    eventPhase = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    eventPhaseId = nullableEventPhaseAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    venue = nullableVenueAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    time = nullableTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    attendance = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    teams = nullableCollectionOfTeamAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    scores = nullableCollectionOfIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // Once the kc key is read its bit is cleared, so whatever this adapter returns
                    // replaces the empty-list default, even null. That default applies only when
                    // kc is absent.
                    kc = nullableCollectionOfCollectionOfBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    clock = nullableElapsedAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    outcome = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    events = nullableCollectionOfEventAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    sport = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    competition = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    weather = nullableWeatherAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    rankingsWeight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                -1 -> {
                    // selectName returns -1 for any name not in options, so unknown keys and their
                    // whole values are skipped instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup asks for the 18 property types in declaration order, then a primitive int for
        // the mask and Moshi's marker class. Nullable Int properties use the boxed type; mixing
        // these up would make getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<Match> = this.constructorRef ?:
            Match::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, EventPhase::class.java, Venue::class.java, Time::class.java,
                Int::class.javaObjectType, Collection::class.java, Collection::class.java,
                Collection::class.java, String::class.java, Elapsed::class.java, String::class.java,
                Collection::class.java, String::class.java, String::class.java,
                Weather::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // Passes mask so the constructor substitutes declared defaults for every property whose
        // bit is still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(matchId, description, eventPhase, eventPhaseId, venue,
            time, attendance, teams, scores, kc, status, clock, outcome, events, sport, competition,
            weather, rankingsWeight, mask, null)
    }

    /**
     * Writes every property under its key in the same order as options, each through the same
     * adapter that fromJson uses for it.
     */
    override fun toJson(writer: JsonWriter, value: Match?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchId")
        // matchId goes through the non-null adapter, matching the rule in fromJson that this key
        // may not hold null.
        stringAdapter.toJson(writer, value.matchId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("eventPhase")
        nullableStringAdapter.toJson(writer, value.eventPhase)
        writer.name("eventPhaseId")
        nullableEventPhaseAdapter.toJson(writer, value.eventPhaseId)
        writer.name("venue")
        nullableVenueAdapter.toJson(writer, value.venue)
        writer.name("time")
        nullableTimeAdapter.toJson(writer, value.time)
        writer.name("attendance")
        nullableIntAdapter.toJson(writer, value.attendance)
        writer.name("teams")
        nullableCollectionOfTeamAdapter.toJson(writer, value.teams)
        writer.name("scores")
        nullableCollectionOfIntAdapter.toJson(writer, value.scores)
        writer.name("kc")
        nullableCollectionOfCollectionOfBooleanAdapter.toJson(writer, value.kc)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("clock")
        nullableElapsedAdapter.toJson(writer, value.clock)
        writer.name("outcome")
        nullableStringAdapter.toJson(writer, value.outcome)
        writer.name("events")
        nullableCollectionOfEventAdapter.toJson(writer, value.events)
        writer.name("sport")
        nullableStringAdapter.toJson(writer, value.sport)
        writer.name("competition")
        nullableStringAdapter.toJson(writer, value.competition)
        writer.name("weather")
        nullableWeatherAdapter.toJson(writer, value.weather)
        writer.name("rankingsWeight")
        nullableIntAdapter.toJson(writer, value.rankingsWeight)
        writer.endObject()
    }
}
