package com.ixsafen.blazesdk.user_activity

import androidx.annotation.Keep
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Interface to declare API calls for UserActivityApi.
 */
interface UserActivityApi {

    /**
     * Fetches user activity from the specified endpoint.
     *
     * @param version    The API version (default is "v1.3").
     * @param apiKey     The API key for authentication (default is the app's API key).
     * @param userId    The user id for which to get the activity.
     * @return            A Response containing a UserActivity object.
     */
    @Keep
    @AuthNeeded
    @GET("{version}/UserActivity")
    suspend fun getUserActivity(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("userId") userId: String,
    ): Response<UserActivity>


    /**
     * Posts user activity to the specified endpoint.
     *
     * @param version                  The API version (default is "v1.3").
     * @param apiKey                   The API key for authentication (default is the app's API key).
     * @param userActivityRequest             The UserActivityRequest to be posted.
     * @return A Response indicating the success or failure of the post.
     */
    @Keep
    @AuthNeeded
    @POST("{version}/UserActivity")
    suspend fun postUserActivity(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body userActivityRequest: UserActivityRequest,
    ): Response<Unit>
}
