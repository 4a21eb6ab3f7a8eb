/*
 * Reads and writes TimelineEvent as a JSON object through Moshi, handing each field to a per-type
 * adapter resolved once in the constructor. fromJson matches names against a fixed option list and
 * gathers the values in local nullables. It records which optional keys appeared in a bit mask,
 * then calls Kotlin's default-argument constructor by reflection, so absent optional fields get
 * the data class defaults. Required fields fail with a Moshi error when null or missing, and
 * toJson writes every property in declaration order.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimelineEventJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineEvent>() {
    /**
     * This order defines the indices that selectName returns, so each when branch in fromJson must
     * keep the same position; reordering one side without the other puts values into the wrong
     * fields without any error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phase",
        "time",
        "type",
        "typeLabel",
        "group",
        "points",
        "playerId",
        "teamIndex",
        "position",
        "link",
        "info",
        "timestamp"
    )
    /**
     * The trailing name labels the adapter lookup for error reporting; stringAdapter and
     * nullableStringAdapter resolve the same String adapter, and fromJson enforces non-null with
     * its elvis throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phase"
    )
    private val elapsedAdapter: JsonAdapter<Elapsed> = moshi.adapter(
        Elapsed::class.java,
        emptySet(),
        "time"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "points"
    )
    /**
     * Looked up by primitive int so that teamIndex matches the primitive parameter of the
     * reflected constructor, unlike points and link, which use the boxed Integer type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "teamIndex"
    )
    private val timelineEventPositionAdapter: JsonAdapter<TimelineEventPosition> =
        moshi.adapter(
            TimelineEventPosition::class.java,
            emptySet(),
            "position"
        )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "info"
        )
    private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(
        Time::class.java,
        emptySet(),
        "timestamp"
    )

    /**
     * Caches the reflected default-argument constructor; Volatile makes a stored value visible to
     * other threads, and two threads racing on the first call would both resolve the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TimelineEvent>? = null

    /**
     * The capacity 35 equals the length of the built string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TimelineEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): TimelineEvent {
        // Bit i set means parameter i was absent and should take its default; starting at -1 marks
        // every field absent until it is read. Bits 0, 1, 7 and 8 are never cleared because those
        // required fields have no default.
        var mask0 = -1
        var phase: String? = null
        var time: Elapsed? = null
        var type: String? = null
        var typeLabel: String? = null
        var group: String? = null
        var points: Int? = null
        var playerId: String? = null
        var teamIndex: Int? = null
        var position: TimelineEventPosition? = null
        var link: Int? = null
        var info: List<String>? = null
        var timestamp: Time? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed together with their value so the loop can go on;
                    // skipValue passes over nested objects or arrays whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws here, which is separate
                    // from absence, caught at construction; a repeated key overwrites the earlier
                    // value.
                    phase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phase", "phase", reader
                    )
                }
                1 -> {
                    time = elapsedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time", "time", reader
                    )
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 (0xFFFFFFFB) marks type as present even when the JSON value
                    // was null, so that null is passed on instead of the default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    typeLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    playerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    teamIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "teamIndex", "teamIndex", reader
                    )
                }
                8 -> {
                    position = timelineEventPositionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                }
                9 -> {
                    link = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    // Example: with no info key, bit 10 stays set and the constructor substitutes
                    // emptyList(); with "info": null, the bit is cleared and info ends up null.
                    info = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    timestamp = nullableTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types follow the twelve properties in order, with boxed Integer for
        // nullable Ints and Integer.TYPE for teamIndex, then the int mask and the marker that
        // select Kotlin's synthetic default-argument constructor.
        val localConstructor: Constructor<TimelineEvent> = constructorRef ?: TimelineEvent::class.java
            .getDeclaredConstructor(
                String::class.java,
                Elapsed::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer::class.java,
                String::class.java,
                Integer.TYPE,
                TimelineEventPosition::class.java,
                Integer::class.java,
                List::class.java,
                Time::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        // Missing required properties throw here with the reader's JSON path; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            phase ?: throw Util.missingProperty("phase", "phase", reader),
            time ?: throw Util.missingProperty("time", "time", reader),
            type,
            typeLabel,
            group,
            points,
            playerId,
            teamIndex ?: throw Util.missingProperty("teamIndex", "teamIndex", reader),
            position ?: throw Util.missingProperty("position", "position", reader),
            link,
            info,
            timestamp,
            mask0, /* DefaultConstructorMarker */
            null
        )
    }

    override fun toJson(writer: JsonWriter, event: TimelineEvent?) {
        if (event == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phase")
        stringAdapter.toJson(writer, event.phase)
        writer.name("time")
        elapsedAdapter.toJson(writer, event.time)
        writer.name("type")
        // Null optional values still go through their adapter, which writes a JSON null; whether
        // that name and null appear in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, event.type)
        writer.name("typeLabel")
        nullableStringAdapter.toJson(writer, event.typeLabel)
        writer.name("group")
        nullableStringAdapter.toJson(writer, event.group)
        writer.name("points")
        nullableIntAdapter.toJson(writer, event.points)
        writer.name("playerId")
        nullableStringAdapter.toJson(writer, event.playerId)
        writer.name("teamIndex")
        intAdapter.toJson(writer, event.teamIndex)
        writer.name("position")
        timelineEventPositionAdapter.toJson(writer, event.position)
        writer.name("link")
        nullableIntAdapter.toJson(writer, event.link)
        writer.name("info")
        nullableListOfStringAdapter.toJson(writer, event.info)
        writer.name("timestamp")
        nullableTimeAdapter.toJson(writer, event.timestamp)
        writer.endObject()
    }
}
