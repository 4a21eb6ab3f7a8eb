/*
 * Converts the getScreen query's answer between JSON and the Screen, Widget and property classes.
 * Reading keeps only the "screen" member, parses it whole into nested maps and lists with
 * NullableAnyAdapter, and then builds the objects from those maps; other members are skipped.
 * Writing produces the same shape field by field through writeString, writeList and writeProperty,
 * and writes null for every absent value, list or list entry, so every key is kept in the output.
 */
package queries.adapter

import app.screen.GetScreenQuery
import app.screen.LabeledProperty
import app.screen.Property
import app.screen.Screen
import app.screen.Widget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter

/** Reads and writes the getScreen query's answer: `screen { id identifier properties widgets { ... } }`. */
object GetScreenQuery_ResponseAdapter {

    object Data : Adapter<GetScreenQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetScreenQuery.Data {
            var screen: Screen? = null
            // The object is opened and closed by obj(), as toJson's is.
            while (reader.hasNext()) {
                // An absent "screen" member leaves screen null.
                if (reader.nextName() == "screen") screen = readScreen(reader, customScalarAdapters) else reader.skipValue()
            }
            return GetScreenQuery.Data(screen)
        }

        /**
         * Writes only the screen member's name and value; a null screen is written as JSON null
         * and nothing more.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetScreenQuery.Data) {
            writer.name("screen")
            val screen = value.screen
            if (screen == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writeString(writer, "id", screen.id)
            writeString(writer, "identifier", screen.identifier)
            writer.name("properties")
            // Screen properties and each widget's properties share one object shape: label, name,
            // type and value.
            writeList(writer, screen.properties) { writeProperty(writer, it.label, it.name, it.type, it.value) }
            writer.name("widgets")
            writeList(writer, screen.widgets) { widget ->
                writer.beginObject()
                writeString(writer, "id", widget.id)
                writeString(writer, "identifier", widget.identifier)
                writer.name("version")
                // Version is an optional Int, written as a number or as null.
                if (widget.version == null) writer.nullValue() else writer.value(widget.version)
                writeString(writer, "title", widget.title)
                writer.name("properties")
                writeList(writer, widget.properties) { writeProperty(writer, it.label, it.name, it.type, it.value) }
                writer.endObject()
            }
            writer.endObject()
        }
    }

    private fun writeString(writer: JsonWriter, name: String, value: String?) {
        writer.name(name)
        if (value == null) writer.nullValue() else writer.value(value)
    }

    /**
     * A null list becomes JSON null, not an empty array, and null entries keep their place as
     * nulls, so [a, null] writes two elements.
     */
    private fun <T> writeList(writer: JsonWriter, list: List<T?>?, write: (T) -> Unit) {
        if (list == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        for (item in list) if (item == null) writer.nullValue() else write(item)
        writer.endArray()
    }

    private fun writeProperty(writer: JsonWriter, label: String?, name: String?, type: String?, value: String?) {
        writer.beginObject()
        writeString(writer, "label", label)
        writeString(writer, "name", name)
        writeString(writer, "type", type)
        writeString(writer, "value", value)
        writer.endObject()
    }

    @Suppress("UNCHECKED_CAST")
    private fun readScreen(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Screen? {
        // Reads the whole screen object in one pass as maps, lists and scalars; a JSON null screen
        // returns null here.
        val map = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>? ?: return null
        val properties = (map["properties"] as List<Map<String, Any?>?>?)?.map { p ->
            p?.let { Property(it["label"] as String?, it["name"] as String?, it["type"] as String?, it["value"] as String?) }
        }
        val widgets = (map["widgets"] as List<Map<String, Any?>?>?)?.map { w ->
            w?.let {
                // The generic reader gives numbers with no fixed type, so version goes through
                // Number.toInt and any number type read becomes an Int.
                Widget(
                    it["id"] as String,
                    it["identifier"] as String?,
                    (it["version"] as Number?)?.toInt(),
                    it["title"] as String?,
                    (it["properties"] as List<Map<String, Any?>?>?)?.map { p ->
                        p?.let { q -> LabeledProperty(q["label"] as String?, q["name"] as String?, q["type"] as String?, q["value"] as String?) }
                    },
                )
            }
        }
        // id is read as a String; identifier, properties and widgets may be null.
        return Screen(map["id"] as String, map["identifier"] as String?, properties, widgets)
    }
}
