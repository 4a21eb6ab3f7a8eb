/*
 * Maps a JSON object of four optional strings (label, name, type and value) to a Property and
 * back; PageAdapter uses it for a screen's properties. It reads the same keys as LabelValueAdapter
 * but builds a Property instead of a LabeledProperty.
 */
package app.graphql.adapters

import app.screen.Property
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ValueFieldAdapter : Adapter<Property> {
    val keys: List<String> = listOf("label", "name", "type", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Property {
        var label: String? = null
        var name: String? = null
        var type: String? = null
        var value: String? = null
        while (true) {
            // selectName returns the position in keys, so reordering that list without updating
            // these branches would put values into the wrong fields. No match ends the loop.
            when (reader.selectName(keys)) {
                0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Property(label, name, type, value)
    }

    /**
     * Writes every name, nulls included, in the order of keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Property) {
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
