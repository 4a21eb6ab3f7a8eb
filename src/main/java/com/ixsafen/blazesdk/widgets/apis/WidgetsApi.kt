/*
 * Declares a Retrofit call that fetches one widget's remote configuration by identifier, filling
 * the version path segment and the key and platform query parameters.
 */
package com.ixsafen.blazesdk.widgets.apis

import androidx.annotation.Keep
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.widgets.models.WidgetRemoteConfigRemoteResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface WidgetsApi {
    /**
     * Response lets callers check the HTTP status themselves, and apiKey's default is read again
     * on each call.
     */
    @GET("{version}/Widgets")
    @Keep
    suspend fun fetchWidgetByRemoteId(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("clientPlatform") clientPlatform: String = "Android",
        @Query("widgetIdentifier") widgetRemoteId: String
    ): Response<WidgetRemoteConfigRemoteResponse>
}
