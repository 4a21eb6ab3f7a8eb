/*
 * Converts TimelineEventPosition to and from a JSON object with keys x, y, ex, ey and m, each read
 * and written as a nullable Float through one shared Moshi adapter. fromJson records in a bitmask
 * which keys it found, then builds the object through a reflected constructor that applies the
 * declared defaults for the missing ones. toJson writes all five keys in a fixed order.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class TimelineEventPositionJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineEventPosition>() {
    /**
     * The order here fixes the index selectName returns, x as 0 through m as 4, so reordering it
     * without reordering the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "ex", "ey", "m")
    /**
     * One boxed-Float adapter serves all five keys; the "x" passed in is only the name Moshi
     * reports if it cannot find an adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "x")

    @Volatile
    private var constructorRef: Constructor<TimelineEventPosition>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TimelineEventPosition").append(')')
    }

    public override fun fromJson(reader: JsonReader): TimelineEventPosition {
        var x: Float? = null
        var y: Float? = null
        var ex: Float? = null
        var ey: Float? = null
        var m: Float? = null
        // Starts with every bit set; each key found clears its bit, x as bit 0 through m as bit 4,
        // and a bit still set makes the constructor use that property's default. With only x and m
        // present, mask0 ends as 0xffffffee, which is -18.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null replaces the default; a
                    // repeated key simply overwrites the earlier value.
                    x = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    y = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ex = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ey = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    m = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list must match five boxed Floats, then the Int mask and the marker type,
        // which is the Kotlin constructor that resolves default arguments.
        val localConstructor: Constructor<TimelineEventPosition> = this.constructorRef ?:
            TimelineEventPosition::class.java.getDeclaredConstructor(Float::class.javaObjectType,
            Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
            Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(x, y, ex, ey, m, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: TimelineEventPosition?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options; for a null field, whether its key appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("x")
        nullableFloatAdapter.toJson(writer, value_.x)
        writer.name("y")
        nullableFloatAdapter.toJson(writer, value_.y)
        writer.name("ex")
        nullableFloatAdapter.toJson(writer, value_.ex)
        writer.name("ey")
        nullableFloatAdapter.toJson(writer, value_.ey)
        writer.name("m")
        nullableFloatAdapter.toJson(writer, value_.m)
        writer.endObject()
    }
}
