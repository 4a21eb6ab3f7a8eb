package com.ixsafen.blazesdk.app_configurations.apis

import androidx.annotation.Keep
import com.ixsafen.blazesdk.shared.BlazeSDK
import configuration.AppConfiguration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface to declare the API call for the app configuration.
 */
interface AppConfigurationApi {

    /**
     * Fetches the app configuration: the SDK's base domain, the app's settings and the sync
     * settings.
     */
    @Keep
    @GET("{version}/AppConfiguration")
    suspend fun getAppConfiguration(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
    ): Response<AppConfiguration>
}
