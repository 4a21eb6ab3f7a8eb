/*
 * Converts MatchMascot to and from a JSON object with Moshi. The constructor asks the given Moshi
 * for one adapter per distinct property type. Both fromJson and toJson hand each value to those
 * adapters, so the three String properties share one adapter and the two Int properties share
 * another. Reading matches keys by their position in options, and writing emits the seven keys in
 * one fixed order.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.Name
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED ADAPTER FOR [MatchMascot]
 */
class MatchMascotJsonAdapter(moshi: Moshi) : JsonAdapter<MatchMascot>() {
    /**
     * The key order here fixes the indexes selectName returns, with "id" at 0 and
     * "favouritePlayer" at 6, so the when branches in fromJson must follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "age", "club", "position", "playingSince", "favouritePlayer")

    /**
     * javaObjectType picks the boxed java.lang.Long rather than primitive long, which matches the
     * nullable Long? property type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableNameAdapter: JsonAdapter<Name?> =
        moshi.adapter(Name::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "age")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "club")

    /**
     * Every field starts as null and stays null if its key is missing, so a partial object still
     * builds a MatchMascot; if a key repeats, the later value wins because each branch simply
     * reassigns.
     */
    override fun fromJson(reader: JsonReader): MatchMascot {
        var id: Long? = null
        var name: Name? = null
        var age: Int? = null
        var club: String? = null
        var position: String? = null
        var playingSince: Int? = null
        var favouritePlayer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> name = nullableNameAdapter.fromJson(reader)
                2 -> age = nullableIntAdapter.fromJson(reader)
                3 -> club = nullableStringAdapter.fromJson(reader)
                4 -> position = nullableStringAdapter.fromJson(reader)
                5 -> playingSince = nullableIntAdapter.fromJson(reader)
                6 -> favouritePlayer = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MatchMascot(id, name, age, club, position, playingSince, favouritePlayer)
    }

    /**
     * Writes all seven keys in options order and passes null properties to the delegate adapters
     * rather than leaving them out; a null MatchMascot itself is rejected with an exception
     * instead of being written as JSON null.
     */
    @Suppress("NullableBooleanElvis")
    override fun toJson(writer: JsonWriter, value: MatchMascot?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(
            writer,
            value.id
        )
        writer.name("name")
        nullableNameAdapter.toJson(
            writer,
            value.name
        )
        writer.name("age")
        nullableIntAdapter.toJson(
            writer,
            value.age
        )
        writer.name("club")
        nullableStringAdapter.toJson(
            writer,
            value.club
        )
        writer.name("position")
        nullableStringAdapter.toJson(
            writer,
            value.position
        )
        writer.name("playingSince")
        nullableIntAdapter.toJson(
            writer,
            value.playingSince
        )
        writer.name("favouritePlayer")
        nullableStringAdapter.toJson(
            writer,
            value.favouritePlayer
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of "GeneratedJsonAdapter(MatchMascot)": 21 characters for the
        // prefix, 11 for the class name and 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("MatchMascot").append(')')
        }
    }
}
