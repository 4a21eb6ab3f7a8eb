/*
 * Models a paged list of live blog content items parsed with Gson. pageInfo carries the paging
 * data, and each Content reuses the header type nested in LiveBlogResponse.Overview.
 */
package com.pl.rwc.core.data.models.liveblog

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.base.model.PageInfo
import com.pl.library.cms.content.data.models.reference.Reference

data class LiveBlogIdResponse(
        @SerializedName("content")
        val content: List<Content>?,
        @SerializedName("pageInfo")
        val pageInfo: PageInfo?
){
    /**
     * Every property is nullable. hotlinkUrl, relatedItems and tags are typed only as Any, so
     * callers must cast or inspect them before use.
     */
    data class Content(
            @SerializedName("header")
            val header: LiveBlogResponse.Overview.Header?,
            @SerializedName("hotlinkUrl")
            val hotlinkUrl: Any?,
            @SerializedName("references")
            val references: List<Reference>?,
            @SerializedName("relatedItems")
            val relatedItems: List<Any>?,
            @SerializedName("status")
            val status: String?,
            @SerializedName("tags")
            val tags: List<Any>?
    )
}
