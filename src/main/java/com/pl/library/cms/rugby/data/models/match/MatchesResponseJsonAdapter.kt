/*
 * Converts MatchesResponse to and from JSON with Moshi, using one adapter for PageInfo and one for
 * a collection of Match. Both fields are optional. fromJson keeps null for absent keys and skips
 * unknown ones. toJson writes both names in the order pageInfo, then content.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MatchesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "content")

    private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> =
        moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    /**
     * The adapter is requested by the parameterized type Collection<Match>, so each element is
     * read and written through Moshi's Match adapter.
     */
    private val nullableCollectionOfMatchAdapter: JsonAdapter<Collection<Match>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, Match::class.java),
            emptySet(), "content")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MatchesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MatchesResponse {
        var pageInfo: PageInfo? = null
        var content: Collection<Match>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is pageInfo and index 1 is content, following the options order; -1 marks
            // any other key.
            when (reader.selectName(options)) {
                0 -> pageInfo = nullablePageInfoAdapter.fromJson(reader)
                1 -> content = nullableCollectionOfMatchAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchesResponse(
            pageInfo = pageInfo,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchesResponse?) {
        // A null response is rejected outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageInfo")
        nullablePageInfoAdapter.toJson(writer, value_.pageInfo)
        writer.name("content")
        nullableCollectionOfMatchAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
