/*
 * Describes the Apollo GraphQL query "getScreen", which fetches one screen with its properties and
 * widgets by id and identifier in a chosen language. The Apollo runtime calls serializeVariables
 * to write the three variables, sends the query text, and parses the JSON reply through adapter()
 * into Data, whose Screen may be null.
 */
package app.screen

import app.locale.Language
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import queries.adapter.GetScreenQuery_ResponseAdapter

data class GetScreenQuery(
    val id: String,
    val identifier: String,
    val language: Language
) : Query<GetScreenQuery.Data> {

    /** The answer: the screen, or null where the backend holds none. */
    data class Data(val screen: Screen?) : Query.Data

    override fun id(): String = "b5282a381a7e906601083648ef0f0e43fdb7cc1fc4f82e3fafee156525ff22ec"

    override fun name(): String = "getScreen"

    /**
     * The requested fields line up with Screen, Property, Widget and LabeledProperty, so a new
     * field here also needs the matching class and adapter.
     */
    override fun document(): String =
        "query getScreen(\$id: ID!, \$identifier: ID!, \$language: String) { screen(id: \$id, identifier: \$identifier, language: \$language) { id identifier properties { label name type value } widgets { id identifier version title properties { label name type value } } } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id").value(id)
        writer.name("identifier").value(identifier)
        // Only the language's code goes out; the document declares $language as a nullable String,
        // yet here a value is always written.
        writer.name("language").value(language.code)
    }

    override fun adapter(): Adapter<Data> = GetScreenQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
