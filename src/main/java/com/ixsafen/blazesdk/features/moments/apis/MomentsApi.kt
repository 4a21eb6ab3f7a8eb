package com.ixsafen.blazesdk.features.moments.apis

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
 * Interface to declare API calls for moments. The parameters keep the names their callers give;
 * each is sent under the query name of the value the callers pass in it. The moments' bodies
 * are read as JSON until their DTOs are in the tree.
 */
interface MomentsApi {

    /** Moments by labels: the most items, the labels, their priorities and the order. */
    @Keep
    @AuthNeeded
    @GET("{version}/Moments/Labels")
    suspend fun getMomentsByLabel(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("maxItems") categoryName: String?,
        @Query("labels") moments: String,
        @Query("labelsPriority") includeValues: String?,
        @Query("orderType") excludeValues: String?,
    ): Response<JsonElement>

    /** Moments by their ids, in the given order. */
    @Keep
    @AuthNeeded
    @GET("{version}/Moments/Ids")
    suspend fun getMomentsByIds(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("ids") moments: String,
        @Query("orderType") excludeValues: String?,
    ): Response<JsonElement>

    /** The trending moments. */
    @Keep
    @AuthNeeded
    @GET("{version}/Moments/Trending")
    suspend fun getTrendingMoments(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("recommendations") moments: String,
    ): Response<JsonElement>

    /** The moments recommended for this user. */
    @Keep
    @AuthNeeded
    @GET("{version}/Moments/ForYou")
    suspend fun getForYouMoments(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("recommendations") moments: String,
    ): Response<JsonElement>

    /** Sets or clears this user's like of a moment. */
    @Keep
    @AuthNeeded
    @PUT("{version}/Moments/{momentId}/Like")
    suspend fun updateMomentLike(
        @Path("version") version: String = "v1.3",
        @Path("momentId") momentId: String,
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("isLiked") isLiked: Boolean,
    ): Response<Unit>
}
