/*
 * Declares the Retrofit endpoints for reading content, with paths relative to a base URL set when
 * the service is created. Each method returns an unexecuted Retrofit Call, and nothing is sent
 * until the caller executes or enqueues it. Paths are built from a type segment such as TEXT,
 * VIDEO, PLAYLIST or PROMO, then the language, then an optional numeric id. Retrofit leaves out
 * any query parameter whose argument is null, so the nullable defaults only add filters when they
 * are set.
 */
package com.pl.library.cms.content.data.network

import com.pl.library.cms.content.data.models.mixed.MixedContent
import com.pl.library.cms.content.data.models.mixed.MixedContentResponse
import com.pl.library.cms.content.data.models.news.News
import com.pl.library.cms.content.data.models.news.NewsResponse
import com.pl.library.cms.content.data.models.playlist.Playlist
import com.pl.library.cms.content.data.models.playlist.PlaylistResponse
import com.pl.library.cms.content.data.models.promo.Promo
import com.pl.library.cms.content.data.models.promo.PromoResponse
import com.pl.library.cms.content.data.models.video.Video
import com.pl.library.cms.content.data.models.video.VideoResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApiService {

    /**
     * Returns a bare list rather than a paged response wrapper; fullObjectResponse has no default,
     * so callers must always choose between true and false.
     */
    @GET("all/{language}")
    fun getRelatedContent(
        @Path("language") language: String,
        @Query("contents") contents: String? = null,
        @Query("fullObjectResponse") fullObjectResponse: Boolean,
        @Query("detail") detail: String? = null,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null
    ): Call<List<MixedContent>>

    /**
     * Unlike the typed endpoints, the list parameters here are sent as one repeated key per
     * element; for example contentTypes ["TEXT","VIDEO"] becomes
     * contentTypes=TEXT&contentTypes=VIDEO.
     */
    @GET("{language}")
    fun getMixedContent(
        @Path("language") language: String,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null,
        @Query("contentTypes") contentTypes: List<String>? = null,
        @Query("tagNames") tagNames: List<String>? = null,
        @Query("tagExpression") tagExpression: String? = null,
        @Query("references") references: String? = null,
        @Query("referenceExpression") referenceExpression: String? = null,
        @Query("playlistTypeRestriction") playlistTypeRestriction: String? = null
    ): Call<MixedContentResponse>

    /**
     * The type is placed in the path exactly as passed; for example type "VIDEO", language "en"
     * and id 12 request VIDEO/en/12 and are parsed as MixedContent whatever the type is.
     */
    @GET("{type}/{language}/{id}")
    fun getContentById(
        @Path("type") type: String,
        @Path("language") language: String,
        @Path("id") id: Number,
        @Query("fullObjectResponse") fullObjectResponse: Boolean,
        @Query("detail") detail: String? = null,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null
    ): Call<MixedContent>

    /**
     * Takes the id as Long, while the other id lookups accept any Number, which Retrofit writes
     * into the path with toString.
     */
    @GET("PROMO/{language}/{id}")
    fun getPromo(
        @Path("language") language: String,
        @Path("id") id: Long
    ): Call<Promo>

    /**
     * Takes tagNames as a single string, so the caller must join several tags itself, unlike the
     * list form in getMixedContent.
     */
    @GET("PROMO/{language}")
    fun getPromos(
        @Path("language") language: String,
        @Query("tagNames") tagNames: String? = null
    ): Call<PromoResponse>

    /**
     * Article lists use the TEXT segment; sort is passed through without any checking on the
     * client.
     */
    @GET("TEXT/{language}")
    fun news(
        @Path("language") language: String,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null,
        @Query("tagNames") tagNames: String? = null,
        @Query("references") references: String? = null,
        @Query("referenceExpression") referenceExpression: String? = null,
        @Query("sort") sort: String? = null
    ): Call<NewsResponse>

    /**
     * siteId is only added as a query when it is non-null.
     */
    @GET("TEXT/{language}/{id}")
    fun newsById(
        @Path("language") language: String,
        @Path("id") id: Number,
        @Query("siteId") siteId: Number? = null
    ): Call<News>

    /**
     * Mirrors getContentById with the type fixed to PLAYLIST, so the response is parsed as a
     * Playlist.
     */
    @GET("PLAYLIST/{language}/{id}")
    fun playlistById(
        @Path("language") language: String,
        @Path("id") id: Number,
        @Query("fullObjectResponse") fullObjectResponse: Boolean,
        @Query("detail") detail: String? = null,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null
    ): Call<Playlist>

    /**
     * The Kotlin parameter playlistType is sent under the query key playlistTypeRestriction.
     */
    @GET("PLAYLIST/{language}")
    fun playlists(
        @Path("language") language: String,
        @Query("playlistTypeRestriction") playlistType: String? = null,
        @Query("detail") detail: String? = null,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null,
        @Query("tagNames") tagNames: String? = null,
        @Query("references") references: String? = null
    ): Call<PlaylistResponse>

    @GET("VIDEO/{language}/{id}")
    fun videoById(
        @Path("language") language: String,
        @Path("id") id: Number
    ): Call<Video>

    /**
     * viewCountWindowSeconds is a Long count of seconds, sent only when set.
     */
    @GET("VIDEO/{language}")
    fun videos(
        @Path("language") language: String,
        @Query("page") page: Number? = null,
        @Query("pageSize") pageSize: Number? = null,
        @Query("tagNames") tagNames: String? = null,
        @Query("tagExpression") tagExpression: String? = null,
        @Query("references") references: String? = null,
        @Query("referenceExpression") referenceExpression: String? = null,
        @Query("viewCountWindowSeconds") viewCountWindowSeconds: Long? = null,
        @Query("sort") sort: String? = null
    ): Call<VideoResponse>
}
