package com.ixsafen.blazesdk.features.videos.apis

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface to declare API calls for videos. The videos' bodies are read as JSON until their
 * DTOs are in the tree.
 */
interface VideosApi {

    /** Videos by their ids, in the given order. */
    @Keep
    @AuthNeeded
    @GET("{version}/Videos/Ids")
    suspend fun getVideosByIds(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("ids") ids: String,
        @Query("orderType") order: String?,
    ): Response<JsonElement>

    /** Videos by labels: the most items, the labels, their priorities and the order. */
    @Keep
    @AuthNeeded
    @GET("{version}/Videos/Labels")
    suspend fun getVideosByLabel(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") order: String?,
    ): Response<JsonElement>

    /** Sets or clears this user's like of a video. */
    @Keep
    @AuthNeeded
    @PUT("{version}/Videos/{videoId}/Like")
    suspend fun updateVideoLike(
        @Path("version") version: String = "v1.3",
        @Path("videoId") videoId: String,
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("isLiked") isLiked: Boolean,
    ): Response<Unit>
}
