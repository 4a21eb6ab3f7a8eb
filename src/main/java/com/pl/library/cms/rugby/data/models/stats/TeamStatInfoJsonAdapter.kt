/*
 * Converts TeamStatInfo to and from a JSON object through Moshi, following the same structure as
 * PlayerStatInfoJsonAdapter but with TeamStat entries. The constructor resolves one sub-adapter
 * per value type, and both directions reuse them. fromJson collects fields by name into local
 * variables and enforces the two required strings only once the whole object has been read. toJson
 * always emits metric, scope, scopeIds and entries in that order.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamStatInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamStatInfo>() {

    /**
     * The positions in this list are the numbers matched by the when in fromJson, so reordering
     * them would swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("metric", "scope", "scopeIds", "entries")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "metric")

    /**
     * java.lang.Integer is used as the element type, since list type arguments must be boxed.
     */
    private val nullableArrayListOfIntAdapter: JsonAdapter<java.util.ArrayList<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                Int::class.javaObjectType
            ),
            emptySet(),
            "scopeIds"
        )

    private val nullableArrayListOfTeamStatAdapter: JsonAdapter<java.util.ArrayList<TeamStat>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                TeamStat::class.java
            ),
            emptySet(),
            "entries"
        )

    override fun fromJson(reader: JsonReader): TeamStatInfo {
        reader.beginObject()
        var metric: String? = null
        var scope: String? = null
        var scopeIds: java.util.ArrayList<Int>? = null
        var entries: java.util.ArrayList<TeamStat>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value such as "metric":null throws unexpectedNull right away.
                0 -> metric = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metric", "metric", reader)
                1 -> scope = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scope", "scope", reader)
                2 -> scopeIds = nullableArrayListOfIntAdapter.fromJson(reader)
                3 -> entries = nullableArrayListOfTeamStatAdapter.fromJson(reader)
                -1 -> {
                    // skipName and then skipValue discard an unrecognised key together with its
                    // whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The missing-key checks come after the loop so that the fields may arrive in any order;
        // an object holding only scopeIds and entries throws missingProperty for metric.
        return TeamStatInfo(
            metric = metric ?: throw Util.missingProperty("metric", "metric", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            scopeIds = scopeIds,
            entries = entries
        )
    }

    override fun toJson(writer: JsonWriter, info: TeamStatInfo?) {
        // Calling this with null throws instead of writing JSON null; wrap the adapter with
        // nullSafe() for nullable values.
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("metric")
        stringAdapter.toJson(writer, info.metric)
        writer.name("scope")
        stringAdapter.toJson(writer, info.scope)
        writer.name("scopeIds")
        nullableArrayListOfIntAdapter.toJson(writer, info.scopeIds)
        writer.name("entries")
        nullableArrayListOfTeamStatAdapter.toJson(writer, info.entries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeamStatInfo)"
}
