/*
 * Converts Venue to and from a JSON object keyed id, name, city and country. fromJson reads each
 * known key, tracks which ones appeared in a bitmask and passes that mask to a reflected
 * constructor so absent properties take their declared defaults. id goes through a non-null String
 * adapter, the other three through a nullable one. toJson writes all four keys in a fixed order.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class VenueJsonAdapter(moshi: Moshi) : JsonAdapter<Venue>() {
    /**
     * Indices follow this order, id as 0 through country as 3, and must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "city",
        "country")

    /**
     * Non-null adapter for id only, so a JSON null there is caught below rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Shared by name, city and country, which all accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")

    /**
     * Filled on the first fromJson and reused afterwards; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Venue>? = null

    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Venue").append(')')
    }

    public override fun fromJson(reader: JsonReader): Venue {
        var id: String? = null
        var name: String? = null
        var city: String? = null
        var country: String? = null
        // Each key found clears its bit. With only id and country present, bits 0 and 3 are
        // cleared and mask0 ends as 0xfffffff6, which is -10, so name and city take their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id throws, naming both the property and the JSON key; a
                    // missing id leaves bit 0 set and the default is used, so the built Venue
                    // never holds a null id.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list must be four Strings, the Int mask and the marker type, in Venue's
        // declared order.
        val localConstructor: Constructor<Venue> = this.constructorRef ?:
            Venue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, name, city, country, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Venue?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // id is always written with a value; for null fields, whether their keys appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
