package com.ixsafen.blazesdk.user_management

import androidx.annotation.Keep
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.annotations.AuthRefreshCall
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface to declare API calls for user management.
 */
interface UserManagementApi {

    /**
     * Initializes the User Management for the given user.
     *
     * @param version                  The API version (default is "v1.3").
     * @param apiKey                   The API key for authentication (default is the app's API key).
     * @param userManagementExternalIdRequest  The request containing the users metadata.
     * @return A Response containing the response from the server.
     */
    @Keep
    @AuthRefreshCall
    @POST("{version}/UserManagement")
    suspend fun initUserManagement(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body userManagementExternalIdRequest: com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest,
    ): Response<com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse>

    /**
     * Refreshes the access token for the current user.
     *
     * @param version                  The API version (default is "v1.3").
     * @param apiKey                   The API key for authentication (default is the app's API key).
     * @param userManagementRefreshTokenRequestNew  The request containing refresh token.
     * @return A Response containing the response from the server.
     */
    @Keep
    @AuthRefreshCall
    @PUT("{version}/UserManagement")
    suspend fun refreshToken(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body userManagementRefreshTokenRequestNew: com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew,
    ): Response<com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse>
}
