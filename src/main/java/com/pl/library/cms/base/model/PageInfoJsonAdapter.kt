/*
 * Moshi adapter that turns PageInfo into a JSON object and back. fromJson matches each name to an
 * index in options, stores the value in a local variable and builds PageInfo once the object
 * closes. toJson writes the four names in a fixed order.
 */
package com.pl.library.cms.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("Unused")
class PageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PageInfo>() {
    /**
     * The order of these names fixes the indexes 0 to 3 used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("page", "numPages", "pageSize", "numEntries")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "page"
        )

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PageInfo").append(')')
    }

    override fun toJson(writer: JsonWriter, value: PageInfo?) {
        // A null PageInfo throws instead of being written as JSON null.
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)
        writer.name("numPages")
        nullableIntAdapter.toJson(writer, value.numPages)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.name("numEntries")
        nullableIntAdapter.toJson(writer, value.numEntries)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PageInfo {
        var page: Int? = null
        var numPages: Int? = null
        var pageSize: Int? = null
        var numEntries: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, and fields absent from the JSON stay null.
            when (reader.selectName(options)) {
                0 -> page = nullableIntAdapter.fromJson(reader)
                1 -> numPages = nullableIntAdapter.fromJson(reader)
                2 -> pageSize = nullableIntAdapter.fromJson(reader)
                3 -> numEntries = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to reach the next pair.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"page":2,"x":1} this yields PageInfo(2, null, null, null).
        return PageInfo(
            page,
            numPages,
            pageSize,
            numEntries
        )
    }
}
