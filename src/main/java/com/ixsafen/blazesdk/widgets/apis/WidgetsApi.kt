package com.ixsafen.blazesdk.widgets.apis

import androidx.annotation.Keep
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.widgets.models.WidgetRemoteConfigRemoteResponse
import p60.o0_2
import s60.f_2
import s60.s_2
import s60.t_2

/**
 * Query parameters default to the SDK's API key, platform "Android" and path version "v1.3", so
 * callers normally pass only widgetRemoteId.
 */
internal interface WidgetsApi {
    @f_2("{version}/Widgets")
    @Keep
    suspend fun fetchWidgetByRemoteId(
        @s_2("version") version: String = "v1.3",
        @t_2("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @t_2("clientPlatform") clientPlatform: String = "Android",
        @t_2("widgetIdentifier") widgetRemoteId: String
    ): o0_2<WidgetRemoteConfigRemoteResponse>
}
