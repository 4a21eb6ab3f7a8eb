/*
 * Converts between a JSON object and a Widget using Apollo's streaming JsonReader and JsonWriter.
 * fromJson fills five locals from whichever keys it meets and then builds the Widget. toJson
 * writes the same five names in the same order. The properties list is handed to
 * LabelValueAdapter, and PageAdapter uses this adapter for each entry of a screen's widgets.
 */
package app.graphql.adapters

import app.screen.LabeledProperty
import app.screen.Widget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ComponentAdapter : Adapter<Widget> {
    /**
     * Order matters here: selectName returns an index into this list, and the when branches below
     * match on those indices.
     */
    val keys: List<String> = listOf("id", "identifier", "version", "title", "properties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Widget {
        var id: String? = null
        var identifier: String? = null
        var version: Int? = null
        var title: String? = null
        var properties: List<LabeledProperty?>? = null
        while (true) {
            // The loop ends as soon as selectName gives a result outside 0..4, so any key not read
            // by then stays null.
            when (reader.selectName(keys)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Reads a nullable array whose entries may each be null or an object. For example,
                // null gives null, and [null, {...}] gives a two-entry list whose first entry is
                // null.
                4 -> properties = LabelValueAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id is the only required field; if no id key was read, !! throws NullPointerException.
        return Widget(id!!, identifier, version, title, properties)
    }

    /**
     * Writes only the name/value pairs. Opening and closing the enclosing object is left to the
     * caller, such as the obj() wrapper in PageAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Widget) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("identifier")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.identifier)
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("properties")
        LabelValueAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.properties)
    }
}
