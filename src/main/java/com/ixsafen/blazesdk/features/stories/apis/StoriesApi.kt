package com.ixsafen.blazesdk.features.stories.apis

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface to declare API calls for stories, the two data sources that the stories repository
 * fetches. The stories' bodies are read as JSON: their `result` holds the stories in the fields
 * of the kit's story model.
 */
interface StoriesApi {

    /** Stories by their ids, in the given order. */
    @Keep
    @AuthNeeded
    @GET("{version}/Stories/Ids")
    suspend fun getStoriesByIds(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("ids") ids: String,
        @Query("orderType") order: String?,
        @Query("getOriginalQuality") getOriginalQuality: Boolean,
    ): Response<JsonElement>

    /** Stories by labels: the most items, the labels, their priorities and the order. */
    @Keep
    @AuthNeeded
    @GET("{version}/Stories/Labels")
    suspend fun getStoriesByLabel(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") order: String?,
        @Query("getOriginalQuality") getOriginalQuality: Boolean,
    ): Response<JsonElement>
}
