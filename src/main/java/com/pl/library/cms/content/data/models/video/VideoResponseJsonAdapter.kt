/*
 * Converts JSON objects to and from VideoResponse with Moshi, using adapters for pageInfo and
 * content that are looked up once at construction. fromJson collects both values and calls the
 * primary constructor directly, since neither property has a default to fill. toJson writes both
 * names back in the same order.
 */
package com.pl.library.cms.content.data.models.video

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoResponse>() {
    /**
     * Index 0 selects pageInfo and index 1 selects content in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "content")

    private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> =
        moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    private val nullableCollectionOfVideoAdapter: JsonAdapter<Collection<Video>?> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, Video::class.java),
            emptySet(), "content")

    /**
     * 35 is the exact length of GeneratedJsonAdapter(VideoResponse).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VideoResponse").append(')')
    }

    /**
     * A missing member stays null, a repeated one keeps its last value, and unknown names are
     * skipped. An empty object therefore yields VideoResponse(null, null).
     */
    override fun fromJson(reader: JsonReader): VideoResponse {
        reader.beginObject()
        var pageInfo: PageInfo? = null
        var content: Collection<Video>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageInfo = nullablePageInfoAdapter.fromJson(reader)
                1 -> content = nullableCollectionOfVideoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoResponse(
            pageInfo = pageInfo,
            content = content
        )
    }

    /**
     * A null VideoResponse is refused. Null members are still handed to their adapters, and the
     * writer's serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: VideoResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageInfo")
        nullablePageInfoAdapter.toJson(writer, value.pageInfo)
        writer.name("content")
        nullableCollectionOfVideoAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
