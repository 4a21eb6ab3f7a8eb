/*
 * Maps a JSON object with label, name, type and value strings to a LabeledProperty and back;
 * ComponentAdapter uses it for a widget's properties. Every field is optional, so a missing key
 * and a JSON null both leave that field null.
 */
package app.graphql.adapters

import app.screen.LabeledProperty
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LabelValueAdapter : Adapter<LabeledProperty> {
    val keys: List<String> = listOf("label", "name", "type", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LabeledProperty {
        var label: String? = null
        var name: String? = null
        var type: String? = null
        var value: String? = null
        while (true) {
            // The loop stops when selectName matches none of keys. The four indices line up with
            // the order of keys.
            when (reader.selectName(keys)) {
                0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LabeledProperty(label, name, type, value)
    }

    /**
     * Writes all four names even when the values are null, in which case NullableStringAdapter
     * emits JSON null. The order is the same one fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LabeledProperty) {
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
