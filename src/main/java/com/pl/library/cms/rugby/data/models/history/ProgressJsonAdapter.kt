/*
 * Converts Progress to and from a JSON object with the keys label, order and won. fromJson reads
 * the object once and passes each known key to its nullable adapter. It also keeps a bitmask of
 * which keys appeared, then builds Progress through the defaults constructor, so keys that are
 * absent keep their declared defaults. toJson writes all three names in a fixed order. The
 * reflective constructor is looked up on the first read and cached for later reads.
 */
package com.pl.library.cms.rugby.data.models.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProgressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Progress>() {
    /**
     * Each name's position here is the index selectName returns, so reordering this list would
     * send values to the wrong when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "order", "won")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "order")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "won")

    /**
     * Volatile so a constructor found on one thread is visible to others; if two threads race,
     * both look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Progress>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Progress").append(')')
    }

    override fun fromJson(reader: JsonReader): Progress {
        var label: String? = ""
        var order: Int? = -1
        var won: Boolean? = false
        // A cleared bit marks a property read from JSON; set bits make the constructor use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returns, so an explicit JSON null
                    // replaces the default "" with null instead of restoring it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    won = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // selectName gives -1 for an unknown key, so the key and its value are
                    // skipped. A repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Asks for the defaults constructor, which takes the three properties plus the Int
            // mask and a marker parameter that receives null below.
            localConstructor = Progress::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Example: for {"won":true} the mask ends as 0xfffffffb, so bits 0 and 1 stay set and
        // Progress gets label "" and order -1 with won true.
        return localConstructor.newInstance(
                label,
                order,
                won,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Progress?) {
        if (value == null) {
            // Non-null only; callers needing null support must wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("won")
        nullableBooleanAdapter.toJson(writer, value.won)
        writer.endObject()
    }
}
