/*
 * Reads and writes PlayerStatInfo as a JSON object through Moshi. Each field goes to a sub-adapter
 * that is fetched once, in the constructor, from the given Moshi instance. fromJson accepts the
 * keys in any order and keeps the last value seen for each one; it builds the object only after
 * the closing brace. As a result, metric and scope must be present and non-null, while scopeIds
 * and entries may be absent or null. toJson writes all four names in one fixed order.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayerStatInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerStatInfo>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is metric, 1 is scope, 2 is
     * scopeIds and 3 is entries; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("metric", "scope", "scopeIds", "entries")

    /**
     * One adapter serves both metric and scope; nulls are rejected in fromJson, not by this
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "metric")

    /**
     * Int::class.javaObjectType yields java.lang.Integer, because a generic list element cannot be
     * a primitive int.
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

    private val nullableArrayListOfPlayerStatAdapter: JsonAdapter<java.util.ArrayList<PlayerStat>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                PlayerStat::class.java
            ),
            emptySet(),
            "entries"
        )

    override fun fromJson(reader: JsonReader): PlayerStatInfo {
        reader.beginObject()
        var metric: String? = null
        var scope: String? = null
        var scopeIds: java.util.ArrayList<Int>? = null
        var entries: java.util.ArrayList<PlayerStat>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, whereas a key that is
                // absent fails later with missingProperty.
                0 -> metric = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metric", "metric", reader)
                1 -> scope = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scope", "scope", reader)
                2 -> scopeIds = nullableArrayListOfIntAdapter.fromJson(reader)
                3 -> entries = nullableArrayListOfPlayerStatAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key loses both its name and its value, so extra fields such as
                    // "extra":{...} leave the parse unaffected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The required checks run only here, after endObject, so that key order does not matter;
        // for example, {"scope":"x"} reaches this point with metric still null and throws
        // missingProperty for metric.
        return PlayerStatInfo(
            metric = metric ?: throw Util.missingProperty("metric", "metric", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            scopeIds = scopeIds,
            entries = entries
        )
    }

    override fun toJson(writer: JsonWriter, info: PlayerStatInfo?) {
        // This adapter never writes a top-level JSON null; callers that need that must wrap it
        // with nullSafe().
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
        nullableArrayListOfPlayerStatAdapter.toJson(writer, info.entries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayerStatInfo)"
}
