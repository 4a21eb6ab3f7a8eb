/*
 * Maps a JSON screen object to a Screen and back, with id required and identifier optional. Its
 * properties array is decoded by ValueFieldAdapter and its widgets array by ComponentAdapter. Each
 * is wrapped so that the array, and any entry in it, may be null. ScreenRootAdapter calls this
 * adapter for the object under its screen key.
 */
package app.graphql.adapters

import app.screen.Property
import app.screen.Screen
import app.screen.Widget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PageAdapter : Adapter<Screen> {
    val keys: List<String> = listOf("id", "identifier", "properties", "widgets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Screen {
        var id: String? = null
        var identifier: String? = null
        var properties: List<Property?>? = null
        var widgets: List<Widget?>? = null
        while (true) {
            // Fields are recognised only through keys, and the loop breaks when selectName finds
            // no further match. The indices 0..3 must therefore stay in step with that list.
            when (reader.selectName(keys)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> properties = ValueFieldAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> widgets = ComponentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException from !! when the object carried no id.
        return Screen(id!!, identifier, properties, widgets)
    }

    /**
     * Emits the four fields in key order without beginObject or endObject, which the obj() wrapper
     * in ScreenRootAdapter supplies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Screen) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("identifier")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.identifier)
        writer.name("properties")
        ValueFieldAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.properties)
        writer.name("widgets")
        ComponentAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.widgets)
    }
}
