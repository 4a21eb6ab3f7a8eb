/*
 * Converts PlayerContainer to and from JSON objects with the keys player, number, position,
 * positionLabel and order, and hands each value to an adapter obtained from the supplied Moshi
 * instance. fromJson accepts the keys in any order and records in a bit mask which optional
 * constructor parameters were read. It then builds the object through a constructor looked up by
 * reflection that takes that mask, and it caches that constructor across calls. positionLabel and
 * order must be present and non-null, while the other three may be absent or null. toJson writes
 * all five keys in a fixed order.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.player.Player
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlayerContainerJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerContainer>() {
    @Volatile
    private var constructorRef: Constructor<PlayerContainer>? = null
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("player", "number", "position", "positionLabel", "order")
    private val nullablePlayerAdapter: JsonAdapter<Player?> = moshi.adapter(Player::class.java, emptySet(), "player")
    /**
     * The boxed Int type lets JSON null become null, unlike intAdapter below, which uses the
     * primitive type for the required order field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "number")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "position")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "positionLabel")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for
        // the class name and 1 for the closing parenthesis.
        return buildString(37) { append("GeneratedJsonAdapter(").append("PlayerContainer").append(')') }
    }

    override fun fromJson(reader: JsonReader): PlayerContainer {
        reader.beginObject()
        // Bits stay set for constructor parameters that were not read and take their default value.
        var mask0 = -1
        var player: Player? = null
        var number: Int? = null
        var position: String? = null
        var positionLabel: String? = null
        var order: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> player = nullablePlayerAdapter.fromJson(reader)
                1 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    // Clears bit 1, which stands for parameter index 1. For example, reading only
                    // positionLabel, order and number leaves mask0 at 0xfffffffd, so the
                    // constructor still uses the default for position.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // A key that is present with JSON null fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                3 -> positionLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionLabel", "positionLabel", reader)
                4 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the five properties, then the int mask and the
        // default-constructor marker. order is a primitive int, so newInstance unboxes the Int
        // passed for it.
        val localConstructor: Constructor<PlayerContainer> = this.constructorRef
            ?: PlayerContainer::class.java.getDeclaredConstructor(
                Player::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes null for the marker argument; the mask tells the constructor which parameters to
        // replace with their defaults.
        return localConstructor.newInstance(
            player,
            number,
            position,
            positionLabel ?: throw Util.missingProperty("positionLabel", "positionLabel", reader),
            order ?: throw Util.missingProperty("order", "order", reader),
            mask0,
            null
        )
    }

    /**
     * Writes every key even when its value is null; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlayerContainer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("player")
        nullablePlayerAdapter.toJson(writer, value.player)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value.number)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.name("positionLabel")
        stringAdapter.toJson(writer, value.positionLabel)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.endObject()
    }
}
