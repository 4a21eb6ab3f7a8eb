/*
 * Unwraps the top-level object whose single screen key holds the screen, delegating that nested
 * object to PageAdapter.
 */
package app.graphql.adapters

import app.screen.Screen
import app.screen.ScreenRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ScreenRootAdapter : Adapter<ScreenRoot> {
    val keys: List<String> = listOf("screen")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScreenRoot {
        var screen: Screen? = null
        while (true) {
            when (reader.selectName(keys)) {
                // obj() opens and closes the nested object around PageAdapter, and nullable()
                // turns a JSON null into a null screen.
                0 -> screen = PageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing or null screen key gives a ScreenRoot with a null screen rather than an error.
        return ScreenRoot(screen)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScreenRoot) {
        writer.name("screen")
        PageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.screen)
    }
}
