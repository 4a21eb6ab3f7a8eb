/*
 * Converts TeamDetail to and from a JSON object with Moshi. fromJson reads the object's fields
 * once in any order. It matches each name against a fixed option list and passes the value to a
 * shared String adapter or to the TeamNaming adapter, skipping unknown fields. Every field is
 * required and non-null, so a JSON null fails at once and an absent field fails after the object
 * closes. toJson writes all six fields in a fixed order and rejects a null TeamDetail.
 */
package com.pl.library.cms.rugby.data.models.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TeamDetailJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDetail>() {
    /**
     * selectName returns an index into this list, so 0 is id and 5 is naming; any reordering here
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "sport", "type", "country", "countryCode", "naming")

    /**
     * This one adapter serves all five text fields, even though it is requested under "id".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val teamNamingAdapter: JsonAdapter<TeamNaming> =
        moshi.adapter(TeamNaming::class.java, emptySet(), "naming")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TeamDetail").append(')')
    }

    /**
     * Each local starts as null to mean "not seen"; a repeated name overwrites the earlier value,
     * so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): TeamDetail {
        var id: String? = null
        var sport: String? = null
        var type: String? = null
        var country: String? = null
        var countryCode: String? = null
        var naming: TeamNaming? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> sport = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sport", "sport", reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "country", reader)
                4 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                5 -> naming = teamNamingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("naming", "naming", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // reading resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Absence is checked only after endObject, in parameter order; e.g. an object lacking both
        // sport and countryCode reports sport.
        reader.endObject()
        return TeamDetail(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                countryCode = countryCode
                    ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                naming = naming ?: throw Util.missingProperty("naming", "naming", reader)
        )
    }

    /**
     * Fields come out in declaration order whatever order they were read in; a null value throws
     * unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TeamDetail?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sport")
        stringAdapter.toJson(writer, value_.sport)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("naming")
        teamNamingAdapter.toJson(writer, value_.naming)
        writer.endObject()
    }
}
