/*
 * Converts Weather to and from JSON, using the match-prefixed keys from the @Json annotations
 * rather than the property names, so matchWeather fills description. Text fields share one
 * nullable String adapter and both temperatures share one nullable Int adapter. fromJson tracks
 * the keys it saw in a bitmask and hands it to a reflected constructor that applies defaults for
 * the rest. toJson writes the same JSON keys back, so output read by fromJson maps to the same
 * properties.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<Weather>() {
    /**
     * Index 0 is matchWeather through 4 for matchPitchConditions; the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchWeather",
        "matchMinTemperature", "matchMaxTemperature", "matchWindConditions",
        "matchPitchConditions")

    /**
     * Serves description, windConditions and pitchConditions; "description" is only the name
     * reported if no adapter is found.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "description")

    /**
     * Boxed Int so both temperatures can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "minTemperature")

    @Volatile
    private var constructorRef: Constructor<Weather>? = null

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Weather").append(')')
    }

    public override fun fromJson(reader: JsonReader): Weather {
        var description: String? = null
        var minTemperature: Int? = null
        var maxTemperature: Int? = null
        var windConditions: String? = null
        var pitchConditions: String? = null
        // With only matchMinTemperature and matchMaxTemperature present, bits 1 and 2 are cleared
        // and mask0 ends as 0xfffffff9, which is -7. Because every Weather default is null, an
        // absent key and an explicit null give the same result.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    minTemperature = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    maxTemperature = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    windConditions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pitchConditions = nullableStringAdapter.fromJson(reader)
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
        // The parameter types must follow Weather's order: String, Int, Int, String, String, then
        // the Int mask and the marker type.
        val localConstructor: Constructor<Weather> = this.constructorRef ?:
            Weather::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // Arguments follow the same order as the constructor's parameters, with null filling the
        // marker parameter.
        return localConstructor.newInstance(description, minTemperature, maxTemperature,
            windConditions, pitchConditions, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Weather?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in options order; for a null field, whether its key appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("matchWeather")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("matchMinTemperature")
        nullableIntAdapter.toJson(writer, value_.minTemperature)
        writer.name("matchMaxTemperature")
        nullableIntAdapter.toJson(writer, value_.maxTemperature)
        writer.name("matchWindConditions")
        nullableStringAdapter.toJson(writer, value_.windConditions)
        writer.name("matchPitchConditions")
        nullableStringAdapter.toJson(writer, value_.pitchConditions)
        writer.endObject()
    }
}
