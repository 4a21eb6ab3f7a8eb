/*
 * Converts TeamHistoryRecord to and from a JSON object with the keys event, match, progress and
 * teamId. Each value goes to its own nullable adapter taken from the Moshi instance, so nested
 * Event, Match and Progress objects are parsed by their own adapters. fromJson clears one mask bit
 * per key it reads, then passes that mask to the defaults constructor, which fills in the
 * remaining keys. toJson writes the four names in a fixed order. The constructor is found by
 * reflection once and reused.
 */
package com.pl.library.cms.rugby.data.models.history

import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.cms.rugby.data.models.match.Match
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class TeamHistoryRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamHistoryRecord>() {
    /**
     * Order matters: indices 0 to 3 from selectName map to mask bits 0 to 3 and to the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event",
            "match", "progress", "teamId")

    private val nullableEventAdapter: JsonAdapter<Event?> = moshi.adapter(Event::class.java,
            emptySet(), "event")

    private val nullableMatchAdapter: JsonAdapter<Match?> = moshi.adapter(Match::class.java,
            emptySet(), "match")

    private val nullableProgressAdapter: JsonAdapter<Progress?> =
            moshi.adapter(Progress::class.java, emptySet(), "progress")

    /**
     * Uses the boxed Long type so a JSON null can be held rather than failing as a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "teamId")

    /**
     * Cached after the first fromJson; volatile so other threads see it once set, and a race costs
     * only a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeamHistoryRecord>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TeamHistoryRecord").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamHistoryRecord {
        var event: Event? = null
        var match: Match? = null
        var progress: Progress? = null
        var teamId: Long? = -1
        // A cleared bit marks a property read from JSON; set bits make the constructor use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    event = nullableEventAdapter.fromJson(reader)
                    // Cleared even when the nested adapter returns null, so a present null is kept
                    // rather than replaced by a default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    match = nullableMatchAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    progress = nullableProgressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    // Example: {"teamId":7} leaves the mask at 0xfffffff7; bits 0 to 2 stay set,
                    // so event, match and progress get their null defaults and teamId is 7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, and a repeated known key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Parameter list must match the defaults constructor exactly: the four properties,
            // then the Int mask, then the marker type.
            localConstructor = TeamHistoryRecord::class.java.getDeclaredConstructor(Event::class.java,
                    Match::class.java, Progress::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter; the mask tells the constructor which
        // arguments to ignore in favour of defaults.
        return localConstructor.newInstance(
                event,
                match,
                progress,
                teamId,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamHistoryRecord?) {
        if (value == null) {
            // Non-null only; wrap with nullSafe() when a null record must be written.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        nullableEventAdapter.toJson(writer, value.event)
        writer.name("match")
        nullableMatchAdapter.toJson(writer, value.match)
        writer.name("progress")
        nullableProgressAdapter.toJson(writer, value.progress)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value.teamId)
        writer.endObject()
    }
}
